/*
 * An empty package-private class declaring no fields or methods.
 */
package app.xmi.ea;

class Marker4
{
}
