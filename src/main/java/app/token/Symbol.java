package app.token;

import syntax.nodes.Node2;

/**
 * A type declared in the C++ sources of a code sync (a class, struct, union, enum or typedef), as
 * RenameContext found it: its name qualified by its namespaces and enclosing classes, in the
 * dotted form of the model ("geo.Box"), and the node that declares it.
 */
public class Symbol {

    private final String qualifiedName;
    private final Node2 node;

    public Symbol(String qualifiedName, Node2 node) {
        this.qualifiedName = qualifiedName;
        this.node = node;
    }

    /** The qualified name; callers put it in place of the name as written. */
    public String getName() {
        return qualifiedName;
    }

    public String getQualifiedName() {
        return qualifiedName;
    }

    /** The last part of the name. */
    public String getSimpleName() {
        return qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
    }

    public Node2 getNode() {
        return node;
    }

    @Override
    public String toString() {
        return qualifiedName;
    }
}
