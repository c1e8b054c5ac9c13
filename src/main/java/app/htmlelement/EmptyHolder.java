/*
 * Declares a package-private class with no fields or methods.
 */
package app.htmlelement;

class EmptyHolder
{

}
