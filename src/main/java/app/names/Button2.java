/*
 * Abstract TypeListSignature subclass that forwards its holder and makes updateSignature final, so
 * subclasses keep the parent's update.
 */
package app.names;

import app.codesync.CodeElementHolder;
import v.signature.TypeListSignature;

public abstract class Button2 extends TypeListSignature {
    public Button2(CodeElementHolder code) {
        super(code);
    }

    @Override
    public final void updateSignature() {
        super.updateSignature();
    }
}
