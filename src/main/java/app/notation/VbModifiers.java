/*
 * Builds the Visual Basic modifier list for an operation from its return type info, using Visual
 * Basic keywords for the shared flags: virtual becomes Overridable, override Overrides, sealed
 * NotOverridable, hiding Shadows, delegate Delegate and extern Declare, with Overload in between.
 * Keywords follow that check order and are joined by ", ".
 */
package app.notation;

import app.model.OperationElement;
import app.model.ReturnTypeInfo;

class VbModifiers implements ModifierFormatter {
    final OperationSignature owner;

    VbModifiers(OperationSignature owner) {
        this.owner = owner;
    }

    public String formatModifiers(OperationElement op) {
        String result = null;
        ReturnTypeInfo info = op.getReturnTypeInfo();
        if (info != null) {
            StringBuffer modifiers = new StringBuffer();
            if (info.isVirtual()) {
                modifiers.append("Overridable");
            }
            if (info.isOverride()) {
                // Comma only after an earlier keyword, so virtual plus override gives
                // "Overridable, Overrides".
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("Overrides");
            }
            if (info.isSealed()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("NotOverridable");
            }
            if (info.isOverload()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("Overload");
            }
            if (info.isHiding()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("Shadows");
            }
            if (info.isDelegate()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("Delegate");
            }
            if (info.isExtern()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("Declare");
            }
            // With no set flag, or no info at all, the result stays null and OperationSignature
            // writes no braces.
            if (modifiers.length() > 0) {
                result = modifiers.toString();
            }
        }
        return result;
    }
}
