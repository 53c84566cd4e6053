package util.enumentries

/**
 * 以指定的枚举常量数组返回 [EnumEntries] 的新实例。
 *
 * 数组的顺序应与枚举声明的顺序一致。
 *
 * @param E 枚举类的元素类型。
 */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList<E>(entries)
