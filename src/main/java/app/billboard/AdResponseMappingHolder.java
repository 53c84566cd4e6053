/*
 * Static slot for one shared AdElementFactory; it is null until assigned.
 */
package app.billboard;

public abstract class AdResponseMappingHolder {
    public static AdElementFactory instance;
}
