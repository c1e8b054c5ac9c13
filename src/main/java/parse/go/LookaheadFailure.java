/*
 * Error thrown to end a lookahead scan when its token limit runs out.
 */
package parse.go;

final class LookaheadFailure extends Error {
}
