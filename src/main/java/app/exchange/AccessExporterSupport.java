/*
 * Empty package-private class with no members and no behaviour.
 */
package app.exchange;

class AccessExporterSupport {
}
