package app.billboard;

public abstract class ComponentHolder {
    /**
     * Field holds an AdController; static, mutable, initially null.
     */
    public static AdStateNotifier instance;

    /** The notifier, built on first use. */
    public static AdStateNotifier create() {
        if (instance == null) {
            instance = new AdStateNotifier();
        }
        return instance;
    }
}
