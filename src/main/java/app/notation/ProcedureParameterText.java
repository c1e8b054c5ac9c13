/*
 * Formats an attribute-like element as text: an optional visibility, the name, an optional " :
 * type" with a leading ~ and a suffix, and an optional " = initial value". Every overload ends in
 * the five-argument form, which reads all of these parts through an AttributeWrapper2.
 */
package app.notation;

import app.ast.ScriptParser;
import app.template.AttributeWrapper2;
import app.model.ModelElement3;
import app.model.RealizingClassifier;
import app.model.TildeAware;
import app.model9.Multiplicity;

public class ProcedureParameterText implements Multiplicity {
    private final ScriptParser parser;

    public ProcedureParameterText(ScriptParser parser) {
        this.parser = parser;
    }

    public StringBuffer toText(RealizingClassifier en) { // {{{
        return toText(en, false);
    } // }}}

    public StringBuffer toText(RealizingClassifier en,
            boolean nickname) { // {{{
        return toText(en, false, (short)0, false);
    } // }}}

    public StringBuffer toText(RealizingClassifier en,
            boolean nickname, short typeShown, boolean initialValueShown) { // {{{
        return toText(en, nickname, typeShown, initialValueShown, false);
    } // }}}

    public StringBuffer toText(ModelElement3 en,
            boolean nickname, short typeShown, boolean initialValueShown, boolean abbrName) { // {{{
        StringBuffer result = new StringBuffer();
        AttributeWrapper2 attr = new AttributeWrapper2(en, abbrName);

        if (nickname) {
            result.append(attr.getVisibilityName());
        }

        String name = attr.getName();
        if (name != null) {
            result.append(name);
        }

        // A typeShown of -1 hides both the type and the suffix; the suffix is still written when
        // the type is blank.
        if (typeShown != -1) {
            String type = attr.formatTypes(typeShown, null);

            if ((type != null) && (type.trim().length() > 0)) {
                result.append(" : ");
                // The element must implement TildeAware once a non-blank type is written, or this
                // cast fails. With the tilde flag set, name count, type int and initial value 0,
                // the result is "count : ~int = 0".
                if (((TildeAware)en).isTilde()) {
                    result.append('~');
                }
                result.append(type);
            }

            String suffix = attr.getSuffix();

            if ((suffix != null) && (suffix.trim().length() > 0)) {
                result.append(suffix);
            }
        }

        if (initialValueShown) {
            String initialValue = attr.getInitialValue();
            if ((initialValue != null) && (initialValue.trim().length() > 0)) {
                result.append(" = ");
                result.append(initialValue);
            }
        }
        return result;
    } // }}}
}
