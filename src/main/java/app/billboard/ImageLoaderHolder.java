/*
 * Static slot for one shared ImageLoader; it is null until assigned.
 */
package app.billboard;

public abstract class ImageLoaderHolder {
    public static ImageLoader instance;
}
