package app.billboard;

/**
 * Two callbacks taking tag and message; errors use onReportError.
 */
public interface ReportListener {
    void onReport(String tag, String message);

    void onReportError(String tag, String message);
}
