/*
 * Component contract that hands out the ProviderRegistry and SentryReportScheduler to code that
 * resolves it.
 */
package app.mediation.bridge;

import component.Component;
import ir.tapsell.mediation.sentry.ProviderRegistry;
import sentry.SentryReportScheduler;

public interface SentryBridge extends Component {
    ProviderRegistry getSentryComponent();

    SentryReportScheduler getSettings();
}
