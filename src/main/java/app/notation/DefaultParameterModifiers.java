/*
 * Gives the parameter modifier text for any language other than C++, C# or Visual Basic: "final"
 * when the parameter detail is marked final, otherwise null, so no braced prefix is written.
 */
package app.notation;

import app.model.ParameterDetail;
import v.model.Parameter2;

class DefaultParameterModifiers implements ParameterModifierFormatter {
    final ParameterFormatter owner;

    DefaultParameterModifiers(ParameterFormatter owner) {
        this.owner = owner;
    }

    public String formatParameterModifiers(Parameter2 param) {
        String result = null;
        ParameterDetail info = param.getParameterDetail();
        if (info != null) {
            StringBuffer modifiers = new StringBuffer();
            if (info.isFinal()) {
                modifiers.append("final");
            }
            if (modifiers.length() > 0) {
                result = modifiers.toString();
            }
        }
        return result;
    }
}
