/*
 * Strategy for one language's parameter modifier text; null means none apply.
 */
package app.notation;

import v.model.Parameter2;

interface ParameterModifierFormatter {
    String formatParameterModifiers(Parameter2 param);
}
