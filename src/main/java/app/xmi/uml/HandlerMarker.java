/*
 * Declares an empty package-private class with no members.
 */
package app.xmi.uml;

class HandlerMarker
{
}
