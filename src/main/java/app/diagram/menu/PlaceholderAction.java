/*
 * Empty package-private class that declares no members or behavior.
 */
package app.diagram.menu;

class PlaceholderAction {}
