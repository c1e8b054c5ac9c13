package app.parser;

/**
 * The tree side of the Java source parser: Parser builds its nodes through its IdMapper, and each
 * node carries its production number as its kind (see the node classes); the parser reads no
 * member of its own here.
 */
public interface ParseListener {
}
