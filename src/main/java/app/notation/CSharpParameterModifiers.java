/*
 * Gives the C# parameter modifier text: "params" when the parameter info marks a parameter array,
 * otherwise null, which makes ParameterFormatter omit the braced prefix.
 */
package app.notation;

import app.model.ParameterInfo;
import v.model.Parameter2;

class CSharpParameterModifiers implements ParameterModifierFormatter {
    final ParameterFormatter owner;

    CSharpParameterModifiers(ParameterFormatter owner) {
        this.owner = owner;
    }

    public String formatParameterModifiers(Parameter2 param) {
        String result = null;
        ParameterInfo info = param.getParameterInfo();
        if (info != null) {
            StringBuffer modifiers = new StringBuffer();
            if (info.isParamArray()) {
                modifiers.append("params");
            }
            // Null rather than an empty string signals that there is nothing to show.
            if (modifiers.length() > 0) {
                result = modifiers.toString();
            }
        }
        return result;
    }
}
