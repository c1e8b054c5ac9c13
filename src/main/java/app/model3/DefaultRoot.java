/*
 * An abstract Namespace2 that always reports itself as a root, under the fixed name DEFAULT_ROOT.
 * It passes its CodeElementHolder up unchanged.
 */
package app.model3;

import app.codesync.CodeElementHolder;

public abstract class DefaultRoot extends Namespace2 {
    public final static String DEFAULT_ROOT_NAME = "DEFAULT_ROOT";

    @Override
    public String getName() {
        return DEFAULT_ROOT_NAME;
    }

    @Override
    public boolean isRoot() {
        return true;
    }

    protected DefaultRoot(CodeElementHolder codeElemHolder) {
        super(codeElemHolder);
    }
}
