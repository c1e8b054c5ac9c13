/*
 * Abstract TypeParameterSignature subclass that forwards its holder and makes updateSignature
 * final, so subclasses keep the parent's update.
 */
package app.names;

import app.codesync.CodeElementHolder;
import v.signature.TypeParameterSignature;

public abstract class Grid extends TypeParameterSignature {
    public Grid(CodeElementHolder code) {
        super(code);
    }

    @Override
    public final void updateSignature() {
        super.updateSignature();
    }
}
