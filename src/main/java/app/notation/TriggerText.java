/*
 * Formats an element as name : type = default through a TypedElementAdapter, writing each optional
 * part only when it has non-blank text.
 */
package app.notation;

import app.ast.ScriptParser;
import app.template.TypedElementAdapter;
import app.model.ModelElement3;
import app.model9.Multiplicity;

public class TriggerText implements Multiplicity {
    private final ScriptParser parser;

    public TriggerText(ScriptParser parser) {
        this.parser = parser;
    }

    /**
     * Uses typeShown 0, with no initial value, no nickname and no position.
     */
    public StringBuffer toText(ModelElement3 en) {
        return toText(en, (short)0, false, false, null);
    }

    public StringBuffer toText(ModelElement3 en, short typeShown, boolean initialValueShown, ModelElement3 en2) { // {{{
        return toText(en, typeShown, initialValueShown, false, en2);
    } // }}}

    /**
     * For a name x, type int and default 5 with both parts shown, the result is "x : int = 5".
     */
    public StringBuffer toText(ModelElement3 entity, short typeShown, boolean initialValueShown,
            boolean nickname, ModelElement3 position) { // {{{

        StringBuffer result = new StringBuffer();
        TypedElementAdapter attribute = new TypedElementAdapter(entity, nickname);
        result.append(attribute.getDisplayName());

        // A typeShown of -1 hides the type; the position element is passed to formatTypes as
        // given.
        if (typeShown != -1) {
            String visioType = attribute.formatTypes(typeShown, position);

            if ((visioType != null) && (visioType.trim().length() > 0)) {
                result.append(" : ");
                result.append(visioType);
            }
        }

        if (initialValueShown) {
            String initialValue = attribute.getDefaultValue();
            if ((initialValue != null) && (initialValue.trim().length() > 0)) {
                result.append(" = ");
                result.append(initialValue);
            }
        }
        return result;
    } // }}}
}
