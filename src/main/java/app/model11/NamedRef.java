/*
 * Pairs a name with either a ChainNode or a CompositeAstNode; each two-argument constructor sets
 * only one of them, the name-only constructor sets neither, and setSpec can replace the chain node
 * later.
 */
package app.model11;

import app.ast2.ChainNode;
import app.ast2.CompositeAstNode;

public class NamedRef {
    private String name;
    private ChainNode spec;
    private CompositeAstNode altSpec;

    public NamedRef(String name) {
        this(name, (ChainNode)null);
    }

    public NamedRef(String name, ChainNode spec) {
        this.name = name;
        this.spec = spec;
    }

    public NamedRef(String name, CompositeAstNode altSpec) {
        this.name = name;
        this.altSpec = altSpec;
    }

    public CompositeAstNode getAltSpec() {
        return altSpec;
    }

    public ChainNode getSpec() {
        return spec;
    }

    public void setSpec(ChainNode spec) {
        this.spec = spec;
    }

    public String getName() {
        return name;
    }
}
