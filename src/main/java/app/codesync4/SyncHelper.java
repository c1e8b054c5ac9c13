/*
 * Declares an empty package-private class with no members or behaviour.
 */
package app.codesync4;

class SyncHelper {
}
