/*
 * Abstract VariableSignature subclass that forwards its holder and makes updateSignature final, so
 * subclasses keep the parent's update.
 */
package app.names;

import app.codesync.CodeElementHolder;
import v.signature.VariableSignature;

public abstract class Frame2 extends VariableSignature {
    public Frame2(CodeElementHolder code) {
        super(code);
    }

    @Override
    public final void updateSignature() {
        super.updateSignature();
    }
}
