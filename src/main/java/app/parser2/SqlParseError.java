package app.parser2;

/**
 * The signal ScriptParser throws to end a lookahead once it has seen enough tokens. It extends
 * Error, so parseFile handles a stray one only in its Throwable catch.
 */
final class SqlParseError extends Error { }
