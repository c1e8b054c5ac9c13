/*
 * Declares a package-private class with no declared members; it has only the default constructor.
 */
package app.model.importer;

class EmptyClassE
{
}
