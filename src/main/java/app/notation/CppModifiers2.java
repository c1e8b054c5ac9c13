/*
 * Builds the C++ modifier list for an operation from its return type info, adding virtual,
 * __sealed, friend, const, return type const and inline in that order, separated by ", ". Without
 * info or without any set flag it returns null, and OperationSignature then writes no braces.
 */
package app.notation;

import app.model.OperationElement;
import app.model.ReturnTypeInfo;

class CppModifiers2 implements ModifierFormatter {
    final OperationSignature owner;

    CppModifiers2(OperationSignature owner) {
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
            if (info.isSealed()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("__sealed");
            }
            if (info.isFriend()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("friend");
            }
            if (info.isConst()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("const");
            }
            // Listed as the phrase "return type const", so virtual plus this flag reads "virtual,
            // return type const".
            if (info.isReturnConst()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("return type const");
            }
            if (info.isInline()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("inline");
            }
            // Null instead of an empty string tells the caller to skip the braces.
            if (modifiers.length() > 0) {
                result = modifiers.toString();
            }
        }
        return result;
    }
}
