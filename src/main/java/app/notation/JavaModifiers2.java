/*
 * Builds the modifier list for operations in any language not matched by OperationSignature,
 * reading the code detail and adding final, synchronized and native in that order, separated by ",
 * ". A missing detail or no set flag gives null, which the caller treats as nothing to show.
 */
package app.notation;

import app.model.CodeDetail;
import app.model.OperationElement;

class JavaModifiers2 implements ModifierFormatter {
    final OperationSignature owner;

    JavaModifiers2(OperationSignature owner) {
        this.owner = owner;
    }

    public String formatModifiers(OperationElement op) {
        String result = null;
        CodeDetail detail = op.getCodeDetail();
        if (detail != null) {
            StringBuffer modifiers = new StringBuffer();
            if (detail.isFinal()) {
                modifiers.append("final");
            }
            if (detail.isSynchronized()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("synchronized");
            }
            if (detail.isNative()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("native");
            }
            if (modifiers.length() > 0) {
                result = modifiers.toString();
            }
        }
        return result;
    }
}
