/*
 * Abstract MethodSignature subclass that forwards its holder and makes updateSignature final, so
 * subclasses keep the parent's update.
 */
package app.names;

import app.codesync.CodeElementHolder;
import v.signature.MethodSignature;

public abstract class Canvas2 extends MethodSignature {
    public Canvas2(CodeElementHolder code) {
        super(code);
    }

    @Override
    public final void updateSignature() {
        super.updateSignature();
    }
}
