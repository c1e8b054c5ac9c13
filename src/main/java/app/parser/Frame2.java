package app.parser;

import app.lexer2.NodeInfo;

/**
 * One saved lookahead scan of Parser: the generation up to which it stays live, the token the scan
 * started after, the lookahead it was given, and the next frame saved for the same choice point.
 */
final class Frame2 {
    int gen;
    NodeInfo first;
    int arg;
    Frame2 next;
}
