package app.ast;

/**
 * One recorded lookahead scan: the token it began at, the depth asked for, and the generation up
 * to which it stays relevant; next chains further scans of the same slot.
 */
final class JJCalls {
    int gen;
    Token first;
    int arg;
    JJCalls next;
}
