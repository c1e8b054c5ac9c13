/*
 * Formats a procedure as name(parameter, ...) and applies procedure text back onto its element.
 * All toText and toLabel overloads end in toText3, which writes the name or nickname and hands
 * each "ProcedureParameter" child to the operation facade's ParameterText. applyProcedure resets
 * the shared parser onto the text and lets the code helper visit the parsed tree with an
 * ElementNameAdapter.
 */
package app.notation;

import java.io.StringReader;
import java.util.Iterator;

import app.ast.ProcedureNode;
import app.ast.ScriptParser;
import app.base.ModelFacade;
import app.template.ElementNameAdapter;
import app.model.ModelElement3;
import app.model.ProcedureParameter;
import app.util.Logger;

public class ProcedureText {
    private final ScriptParser parser;

    public ProcedureText(ScriptParser parser) {
        this.parser = parser;
    }

    public String toText(ModelElement3 element) { // {{{
        return toText(element, false);
    } // }}}

    /**
     * namesOnly is passed on as the nickname flag of toText3.
     */
    public String toText(ModelElement3 element, boolean namesOnly) { // {{{
        return toText(element, namesOnly, false);
    } // }}}

    public String toText(ModelElement3 element, boolean namesOnly, boolean toApproxType) { // {{{
        return toText3(element, namesOnly, toApproxType);
    } // }}}

    public String toLabel(ModelElement3 element) { // {{{
        return toLabel(element, false);
    } // }}}

    public String toLabel(ModelElement3 element, boolean nickname) { // {{{
        return toNameText(element, nickname);
    } // }}}

    public boolean applyProcedure(String text, ModelElement3 element) {
        return applyProcedure(text, element, false);
    }

    /**
     * Returns false when no parser was given or when parsing or applying throws; the error and its
     * stack trace are logged.
     */
    public boolean applyProcedure(String text,
            ModelElement3 element,
            boolean nickname) {
        if (parser == null) return false;
        try {
            parser.reset(new StringReader(text));
            ProcedureNode stmt = parser.parseStart();
            ElementNameAdapter adapter = new ElementNameAdapter(element, nickname);

            stmt.accept(ModelFacade.getInstance().getCodeHelper(), adapter);
            return true;
        } catch (Throwable t) {
            Logger.error("Error in " + "Procedure" + ": " + text);
            Logger.printStackTrace(t);
            return false;
        }
    }

    /**
     * The nickname flag also decides how each parameter is written, and approximate types are
     * never requested here.
     */
    private String toNameText(ModelElement3 element, boolean nickname) { // {{{
        boolean showInOut = nickname;
        return toText3(element, showInOut, false);
    } // }}}

    /**
     * For a procedure p with two parameters a and b that have no repository, the result is p(a :
     * integer, b : integer); with no parameters it is p().
     */
    private String toText3(ModelElement3 element,
            boolean nickname, boolean toApproxType) { // {{{
        StringBuffer result = new StringBuffer();

        if (nickname) {
            result.append(element.getNickname());
        } else {
            result.append(element.getName());
        }

        result.append("(");
        ParameterText text = ModelFacade.getInstance().getOperationFacade().getTypeFormatter();

        Iterator iter = element.childIterator("ProcedureParameter");
        while (iter.hasNext()) {
            ProcedureParameter parm = (ProcedureParameter)iter.next();

            result.append(text.toText(parm, nickname, toApproxType));
            if (iter.hasNext()) {
                result.append(", ");
            }
        }
        result.append(")");

        return result.toString();
    } // }}}
}
