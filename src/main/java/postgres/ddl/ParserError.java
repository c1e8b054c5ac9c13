/*
 * An empty final subclass of the unchecked Error type that adds no members.
 */
package postgres.ddl;

final class ParserError extends Error
{
}
