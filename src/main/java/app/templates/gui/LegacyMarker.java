/*
 * Declares an empty package-private class, marked deprecated, with no members.
 */
package app.templates.gui;

@Deprecated
class LegacyMarker {
}
