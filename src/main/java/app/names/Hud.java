/*
 * Abstract ElementSignature subclass that forwards its holder and makes updateSignature final,
 * keeping the parent's update.
 */
package app.names;

import app.codesync.CodeElementHolder;
import v.signature.ElementSignature;

public abstract class Hud extends ElementSignature {
    public Hud(CodeElementHolder code) {
        super(code);
    }

    @Override
    public final void updateSignature() {
        super.updateSignature();
    }
}
