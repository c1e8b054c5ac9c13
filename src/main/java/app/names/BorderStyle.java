package app.names;

import app.codesync.CodeElementHolder;
import app.model3.Namespace2;
import v.signature.ElementSignature;

/**
 * The root of a code model that code sync reads, whose namespaces stand directly below it; the
 * update of its signature is the element signature's.
 */
public abstract class BorderStyle extends ElementSignature {
    public BorderStyle(CodeElementHolder code) {
        super(code);
    }

    @Override
    public final void updateSignature() {
        super.updateSignature();
    }

    /** The namespaces directly below the root. */
    public Namespace2[] getRootNodes() {
        return getSubNamespaces();
    }
}
