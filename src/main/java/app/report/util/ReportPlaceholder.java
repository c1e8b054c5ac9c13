/*
 * Empty package-private class with no fields or methods.
 */
package app.report.util;

class ReportPlaceholder {
}
