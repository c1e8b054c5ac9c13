/*
 * Gives a trigger's display text and applies edited trigger text to its element. The name and
 * label methods all return just the name, or the nickname when asked. applyTrigger resets the
 * shared parser onto the text, parses it and lets the code helper visit the tree with a
 * PlainNameAdapter.
 */
package app.notation;

import java.io.StringReader;

import app.ast.ScriptParser;
import app.ast.TriggerNode;
import app.base.ModelFacade;
import app.template.PlainNameAdapter;
import app.model.ModelElement3;
import app.util.Logger;

public class TriggerParser {
    private final ScriptParser parser;

    public TriggerParser(ScriptParser parser) {
        this.parser = parser;
    }

    public String toNameText(ModelElement3 element) { // {{{
        return nameOf(element, false);
    } // }}}

    public String toNameText(ModelElement3 element,
            boolean nickname) { // {{{
        return nameOf(element, nickname);
    } // }}}

    public String toLabel(ModelElement3 element) { // {{{
        return nameOf(element, false);
    } // }}}

    public String toLabel(ModelElement3 element,
            boolean nickname) {
        return nameOf(element, nickname);
    }

    public boolean applyTrigger(String text,
            ModelElement3 ElementModel) {
        return applyTrigger(text, ElementModel, false);
    }

    /**
     * Returns false without parsing when there is no parser; any throwable from parsing or the
     * visit is logged with its stack trace and turns into false.
     */
    public boolean applyTrigger(String text,
            ModelElement3 ElementModel,
            boolean nickname) {
        if (parser == null) return false;
        try {
            parser.reset(new StringReader(text));
            TriggerNode stmt = parser.parseCompilationUnit();
            PlainNameAdapter adapter = new PlainNameAdapter(ElementModel, nickname);

            stmt.accept(ModelFacade.getInstance().getCodeHelper(), adapter);
            return true;
        } catch (Throwable t) {
            Logger.error("Error in " + "Trigger" + ": " + text);
            Logger.printStackTrace(t);
            return false;
        }
    }

    /**
     * The nickname flag selects getNickname over getName; nothing else is added.
     */
    private String nameOf(ModelElement3 e, boolean nickname) {
        StringBuffer result = new StringBuffer();
        if (nickname) {
            result.append(e.getNickname());
        } else {
            result.append(e.getName());
        }
        return result.toString();
    }
}
