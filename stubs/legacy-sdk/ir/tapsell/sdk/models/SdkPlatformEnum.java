// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk.models;

/** The kind of SDK that asks for an ad. */
public enum SdkPlatformEnum {
    MEDIATION
}
