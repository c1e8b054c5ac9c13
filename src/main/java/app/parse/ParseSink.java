package app.parse;

/**
 * Where the strings a tokenizer reads are handed on.
 */
public interface ParseSink {
}
