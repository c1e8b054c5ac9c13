/*
 * Abstract PackageQualifiedSignature subclass with a protected constructor forwarding its holder;
 * updateSignature is final, so subclasses keep the parent's update.
 */
package app.names;

import app.codesync.CodeElementHolder;
import v.signature.PackageQualifiedSignature;

public abstract class Dialog2 extends PackageQualifiedSignature {
    protected Dialog2(CodeElementHolder code) {
        super(code);
    }

    @Override
    public final void updateSignature() {
        super.updateSignature();
    }
}
