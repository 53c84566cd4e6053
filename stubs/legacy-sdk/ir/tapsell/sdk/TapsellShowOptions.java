// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk;

/** How a full-screen ad is shown; the defaults. */
public class TapsellShowOptions {
}
