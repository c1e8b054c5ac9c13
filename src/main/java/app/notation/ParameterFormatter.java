/*
 * Renders one parameter as text for operation signatures, in the order braced language modifiers,
 * direction, name, type with suffix, then default value. The language, taken from the parameter's
 * model repository, selects the modifier strategy, and the shorter overloads fill in defaults
 * before reaching the full method. OperationSignature uses it, together with isNamed, to print
 * each parameter list.
 */
package app.notation;

import app.ast.ScriptParser;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.model.Parameter2;
import app.model9.Multiplicity;
import app.template.ParameterWrapper;
import app.util.Logger;

public class ParameterFormatter implements Multiplicity {

    /**
     * Parameter names starting with this prefix count as unnamed, so signatures can leave their
     * name out.
     */
    public static final String UNNAMED_PREFIX = "unnamed_";

    private final ScriptParser factory;

    public ParameterFormatter(ScriptParser factory) {
        this.factory = factory;
    }

    public boolean rejectDirectCall(String type, ModelElement3 element) {
        Logger.warn("p> Should not use it directly.");
        return false;
    }

    /**
     * A true includeType maps to type level 0 and false to -1, the value that leaves the type out.
     */
    public StringBuffer formatParameter(ModelElement3 element,
            boolean includeType, boolean includeName, boolean includeDefault,
            boolean includeDirection) {
        return formatParameter(element, includeType ? (short)0 : (short)-1, includeName, includeDefault, includeDirection, false);
    }

    public StringBuffer formatParameter(ModelElement3 element, short typeLevels,
            boolean includeName, boolean includeDefault,
            boolean includeDirection) {
        return formatParameter(element, typeLevels, includeName, includeDefault, includeDirection, false);
    }

    public StringBuffer formatParameter(ModelElement3 element, short typeLevels,
            boolean includeName, boolean includeDefault,
            boolean includeDirection, boolean useNicknames) {
        return formatParameter(element, typeLevels, includeName, includeDefault, includeDirection, useNicknames, false);
    }

    public StringBuffer formatParameter(ModelElement3 element, short typeLevels,
            boolean includeName, boolean includeDefault,
            boolean includeDirection, boolean useNicknames, boolean includeLangMods) {
        StringBuffer result = new StringBuffer();
        // Language modifiers are written only when the parameter belongs to a repository; an
        // unknown or absent language falls to the default final check, and the element must be a
        // Parameter2 for the cast.
        if (includeLangMods) {
            ModelRepository2 modelRepository = element.getModelRepository();
            if (modelRepository != null) {
                String language = modelRepository.getLanguage();
                ParameterModifierFormatter modifierFormatter;
                if ("C++".equals(language)) {
                    modifierFormatter = new CppParameterModifiers(this);
                } else if ("C#".equals(language)) {
                    modifierFormatter = new CSharpParameterModifiers(this);
                } else if ("Visual Basic".equals(language)) {
                    modifierFormatter = new VbParameterModifiers(this);
                } else {
                    modifierFormatter = new DefaultParameterModifiers(this);
                }
                String modifiers = modifierFormatter.formatParameterModifiers((Parameter2)element);
                if (modifiers != null) {
                    result.append('{').append(modifiers).append("} ");
                }
            }
        }
		ParameterWrapper wrapper = new ParameterWrapper(element, useNicknames);
        // The direction is followed by a space even when no name comes after it.
        if (includeDirection) {
            result.append(wrapper.getDirection());
            result.append(" ");
        }
        if (includeName) {
            result.append(wrapper.getName());
        }
        if (typeLevels != -1) {
            String text = wrapper.formatTypes(typeLevels, null);
            if (text != null && text.trim().length() > 0) {
                // The colon separates name and type only if a name was written, so a type-only
                // parameter prints as just "int" while a named one prints "x : int".
                if (includeName) {
                    result.append(" : ");
                }
                result.append(text);
            }
            String suffix = wrapper.getSuffix();
            // For const parameters in a C++ model, const is added to the suffix unless already
            // present, with a space only after a letter: suffix "&" becomes "&const", an empty
            // suffix becomes "const".
            if (wrapper.isConst() && element.getModelRepository() != null
                    && "C++".equals(element.getModelRepository().getLanguage())) {
                if (suffix == null || suffix.trim().length() == 0) {
                    suffix = "const";
                } else if (!suffix.contains("const")) {
                    if (Character.isAlphabetic(suffix.charAt(suffix.length() - 1))) {
                        suffix = suffix + " ";
                    }
                    suffix = suffix + "const";
                }
            }
            if (suffix != null && suffix.trim().length() > 0) {
                // A space precedes a suffix holding a letter, so "x : int" plus "const" gives "x :
                // int const".
                if (suffix.matches(".*[a-zA-Z].*")) {
                    result.append(" ");
                }
                result.append(suffix);
            }
        }
        if (includeDefault) {
            String text = wrapper.getDefaultValue();
            if (text != null && text.trim().length() > 0) {
                // The equals sign appears only when a name or type went before it; with both left
                // out the default text stands alone.
                if (includeName || typeLevels != -1) {
                    result.append(" = ");
                }
                result.append(text);
            }
        }
        return result;
    }

    public boolean isNamed(ModelElement3 parameter) {
        return !parameter.getName().startsWith(UNNAMED_PREFIX);
    }
}
