package util.enumentries

/**
 * 枚举常量项的只读列表。
 *
 * 列表元素的顺序与构造时传入的数组一致。
 *
 * @param E 枚举类中的元素类型。
 */
interface EnumEntries<E : Enum<E>> : List<E>
