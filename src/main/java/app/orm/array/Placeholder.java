/*
 * Declares an empty package-private class; files here that import v.orm.Placeholder resolve that
 * name to the imported type instead.
 */
package app.orm.array;

class Placeholder
{
}
