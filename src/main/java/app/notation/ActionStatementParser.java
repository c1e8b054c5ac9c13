/*
 * Converts between an action statement's text and its model element. applyStatement resets the
 * shared parser onto the given text, parses it and lets the code helper visit the tree with an
 * ActionWrapper around the element. toText goes the other way, building the text from the
 * element's name, parameters, recurrence condition and script. All calls on one instance share the
 * same parser and its state.
 */
package app.notation;

import java.io.StringReader;
import java.util.Iterator;

import app.ast.ActionStatementNode;
import app.ast.ScriptParser;
import app.base.ModelFacade;
import app.template.ActionWrapper;
import app.model.ModelElement3;
import app.util.Logger;

public class ActionStatementParser {
    private final ScriptParser parser;

    public ActionStatementParser(ScriptParser parser) {
        this.parser = parser;
    }

    protected ScriptParser getParser() {
        return parser;
    }

    public boolean applyStatement(String text, ModelElement3 elementModel) {
        return applyStatement(text, elementModel, false);
    }

    /**
     * Returns false without parsing when no parser was given; any error thrown while parsing or
     * applying is logged with its stack trace and also yields false.
     */
    public boolean applyStatement(String text, ModelElement3 elementModel,
            boolean nickname) {
        if (parser == null) return false;
        try {
            parser.reset(new StringReader(text));
            ActionStatementNode stmt = parser.parseClassType();
            ActionWrapper wrapper = new ActionWrapper(elementModel, nickname);

            stmt.accept(ModelFacade.getInstance().getCodeHelper(), wrapper);
            return true;
        } catch (Throwable t) {
            Logger.error("Error in ActionStatement: " + text);
            Logger.printStackTrace(t);
            return false;
        }
    }

    public StringBuffer toText(ModelElement3 elementModel) {
        return toText(elementModel, false);
    }

    /**
     * Produces name(params) [condition] / script, leaving out each part that is absent;
     * parentheses appear only when the element has "Parameter" children. For example, name e, one
     * parameter p, condition c and no script give e(p) [c].
     */
    public StringBuffer toText(ModelElement3 elementModel,
                               boolean nickname) {

        StringBuffer result = new StringBuffer();
        ActionWrapper stmt = new ActionWrapper(elementModel, nickname);

        result.append(stmt.getDisplayName());

        if (elementModel.childrenCount("Parameter") > 0) {
            result.append("(");
            ParameterFormatter text2 = ModelFacade.getInstance().getElementFacade().getUnitHelper();
            Iterator iter = elementModel.childIterator("Parameter");
            while ((iter != null) && iter.hasNext()) {
                ModelElement3 m = (ModelElement3)iter.next();
                result.append(text2.formatParameter(m, (short)0, true, true, false, nickname));
                if (iter.hasNext()) {
                    result.append(", ");
                }
            }
            result.append(")");
        }

        String condition = stmt.getRecurrenceCondition();
        if (condition != null) {
            result.append(" ");
            result.append("[");
            result.append(condition);
            result.append("]");
        }

        String exception = stmt.getScript();
        if (exception != null) {
            result.append(" / ");
            result.append(exception);
        }
        return result;
    }
}
