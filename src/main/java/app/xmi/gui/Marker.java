/*
 * An empty package-private class in the gui package, without members.
 */
package app.xmi.gui;

class Marker
{
}
