/*
 * Empty package-private class that declares no fields or methods.
 */
package app.db;

class PatchMarker {
}
