package app.ast;

/** A node of a notation tree, as the notation parsers read a node's children. */
public interface NativeNode extends ScopedNode {
}
