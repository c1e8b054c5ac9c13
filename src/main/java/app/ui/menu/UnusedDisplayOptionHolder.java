/*
 * Declares an empty package-private class with no declared fields or methods.
 */
package app.ui.menu;

class UnusedDisplayOptionHolder {
}
