/*
 * Declares SyncHelper, a package-private class with no members.
 */
package app.sync5;

class SyncHelper {
}
