/*
 * Declares an empty public class that has no fields or methods.
 */
package app.xmi.importer;

public class CacheConfigWriter
{
}
