/*
 * Plan levels returned by tierFromCode; Unlimit turns off the space checks entirely.
 */
package app.ui3;

public enum SubscriptionTier {
    Unlimit,
    Free,
    Lite,
    Value,
    Deluxe
}
