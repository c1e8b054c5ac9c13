package cpp.parser;

/**
 * Thrown to end a successful lookahead scan early; it carries no information.
 */

final
class LookaheadSuccess extends Error {
}
