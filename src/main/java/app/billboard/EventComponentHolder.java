package app.billboard;

public abstract class EventComponentHolder {
    /**
     * Static EventComponent slot; a plain static gives no cross-thread visibility guarantee.
     */
    public static EventComponent eventComponent;
}
