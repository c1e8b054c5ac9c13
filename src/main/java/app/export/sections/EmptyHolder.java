/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.export.sections;

class EmptyHolder
{
}
