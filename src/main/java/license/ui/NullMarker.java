/*
 * Declares an empty package-private class, visible only within this package.
 */
package license.ui;

class NullMarker {}
