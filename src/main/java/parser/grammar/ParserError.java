/*
 * Unchecked error type, final and package-private, that adds nothing to Error.
 */
package parser.grammar;

final class ParserError extends Error {
}
