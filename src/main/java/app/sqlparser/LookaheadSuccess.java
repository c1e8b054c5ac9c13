package app.sqlparser;

/** Thrown by the parser's lookahead scan to end it early once the scan has matched. */
final class LookaheadSuccess extends Error {
}
