package app.parser2;

/**
 * Extends Error, so parseFile handles it only in its Throwable catch.
 */
final class SqlParseError extends Error { }
