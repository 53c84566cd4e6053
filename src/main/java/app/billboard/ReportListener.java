/*
 * Callback with two methods, storeAdId and reportError, each taking a tag and a message.
 */
package app.billboard;

public interface ReportListener {
    void storeAdId(String tag, String message);

    void reportError(String tag, String message);
}
