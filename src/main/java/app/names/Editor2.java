/*
 * Abstract ParameterSignature subclass that forwards its holder and makes updateSignature final,
 * so subclasses keep the parent's update.
 */
package app.names;

import app.codesync.CodeElementHolder;
import v.signature.ParameterSignature;

public abstract class Editor2 extends ParameterSignature {
    public Editor2(CodeElementHolder code) {
        super(code);
    }

    @Override
    public final void updateSignature() {
        super.updateSignature();
    }
}
