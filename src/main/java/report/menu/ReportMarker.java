/*
 * Declares an empty package-private class with no members.
 */
package report.menu;

class ReportMarker {
}
