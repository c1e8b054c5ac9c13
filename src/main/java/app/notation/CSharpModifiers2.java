/*
 * Builds the C# modifier list shown in braces before an operation's signature. Each set flag on
 * the return type info adds one keyword, in the fixed order virtual, override, sealed, new,
 * delegate, unsafe, extern, joined by ", ". With no info or no set flag the result is null rather
 * than an empty string.
 */
package app.notation;

import app.model.OperationElement;
import app.model.ReturnTypeInfo;

class CSharpModifiers2 implements ModifierFormatter {
    final OperationSignature owner;

    CSharpModifiers2(OperationSignature owner) {
        this.owner = owner;
    }

    public String formatModifiers(OperationElement op) {
        String result = null;
        ReturnTypeInfo info = op.getReturnTypeInfo();
        if (info != null) {
            StringBuffer modifiers = new StringBuffer();
            if (info.isVirtual()) {
                modifiers.append("virtual");
            }
            if (info.isOverride()) {
                // A separator goes in only when an earlier keyword was written, so override alone
                // gives "override" while virtual with override gives "virtual, override".
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("override");
            }
            if (info.isSealed()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("sealed");
            }
            if (info.isHiding()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("new");
            }
            if (info.isDelegate()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("delegate");
            }
            if (info.isUnsafe()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("unsafe");
            }
            if (info.isExtern()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("extern");
            }
            // An empty buffer becomes null so that OperationSignature skips the braces entirely.
            if (modifiers.length() > 0) {
                result = modifiers.toString();
            }
        }
        return result;
    }
}
