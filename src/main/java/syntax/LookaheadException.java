/*
 * Declares an Error subclass with no members, so it needs no throws clause.
 */
package syntax;

final class LookaheadException extends Error
{
}
