/*
 * Supplies the C++ parameter modifier text, "const" when the parameter info is marked const and
 * null otherwise; ParameterFormatter wraps a non-null result in braces ahead of the parameter.
 */
package app.notation;

import app.model.ParameterInfo;
import v.model.Parameter2;

class CppParameterModifiers implements ParameterModifierFormatter {
    final ParameterFormatter owner;

    CppParameterModifiers(ParameterFormatter owner) {
        this.owner = owner;
    }

    public String formatParameterModifiers(Parameter2 param) {
        String result = null;
        ParameterInfo info = param.getParameterInfo();
        if (info != null) {
            StringBuffer modifiers = new StringBuffer();
            if (info.isConst()) {
                modifiers.append("const");
            }
            // Null signals an empty modifier list.
            if (modifiers.length() > 0) {
                result = modifiers.toString();
            }
        }
        return result;
    }
}
