package app.billboard;

public abstract class ComponentHolder {
    /**
     * Field holds an AdController; static, mutable, initially null.
     */
    public static AdController adController;
}
