/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.menu3;

class Placeholder
{
}
