/*
 * Gives the Visual Basic parameter modifier text from the parameter info: ParamArray, Optional, or
 * "ParamArray, Optional" when both flags are set. Null means no flags or no info, and
 * ParameterFormatter then writes no braced prefix.
 */
package app.notation;

import app.model.ParameterInfo;
import v.model.Parameter2;

class VbParameterModifiers implements ParameterModifierFormatter {
    final ParameterFormatter owner;

    VbParameterModifiers(ParameterFormatter owner) {
        this.owner = owner;
    }

    public String formatParameterModifiers(Parameter2 param) {
        String result = null;
        ParameterInfo info = param.getParameterInfo();
        if (info != null) {
            StringBuffer modifiers = new StringBuffer();
            if (info.isParamArray()) {
                modifiers.append("ParamArray");
            }
            if (info.isOptional()) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append("Optional");
            }
            if (modifiers.length() > 0) {
                result = modifiers.toString();
            }
        }
        return result;
    }
}
