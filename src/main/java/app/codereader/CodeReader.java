/*
 * Marker interface with no members, so the factory can return any of its readers under one type.
 */
package app.codereader;

public interface CodeReader
{
}
