/*
 * Empty package-private class with no members and no behavior.
 */
package app.diagram.state;

class ExportPlaceholder {}
