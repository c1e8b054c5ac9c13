/*
 * Outcome of checkFreeSpace; only AlreadyNoSpace leads to the warning dialog.
 */
package app.ui3;

public enum SpaceStatus {
    AlreadyNoSpace,
    HaveEnoughSpace
}
