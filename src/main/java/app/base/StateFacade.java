/*
 * Formats and parses the text of state-machine entries, choosing by the element's model type.
 * "Action" elements go to an ActionStatementParser and "InternalTransition" elements to an
 * InternalTransitionParser. Each parser is created from the inherited binding the first time it is
 * needed and then cached, so the dispatch methods and the direct format and parse methods share
 * one instance per kind. Any other model type is logged as a warning and yields an empty string or
 * false.
 */
package app.base;

import app.notation.ActionStatementParser;
import app.notation.InternalTransitionParser;
import app.model.ModelElement3;
import app.util.Logger;

public class StateFacade extends BaseController {
    private ActionStatementParser actionFormatter;
    private InternalTransitionParser internalTransitionFormatter;

    public StateFacade(ModelFacade modelFacade) {
        super(modelFacade);
    }

    /**
     * The model type must not be null, because equals is called on it. The comparison is exact, so
     * "action" falls through to the warning.
     */
    public String getStateStatement(ModelElement3 stateNode) {
        String mxType = stateNode.getModelType();
        if(mxType.equals("Action")) {
            return this.formatAction(stateNode);
        } else if(mxType.equals("InternalTransition")) {
            return this.formatInternalTransition(stateNode);
        }

        Logger.warn("getStateStatement ... unhandle " + mxType);

        return "";
    }

    public boolean parseStateStatement(String stringLiteral, ModelElement3 stateNode) {
        String mxType = stateNode.getModelType();
        if(mxType.equals("Action")) {
            return this.parseAction(stringLiteral, stateNode);
        } else if(mxType.equals("InternalTransition")) {
            return this.parseInternalTransition(stringLiteral, stateNode);
        }

        // Returning false tells the caller that nothing was applied, matching the empty string
        // that getStateStatement returns for the same types.
        Logger.warn("parseStateStatement ... unhandle " + mxType);

        return false;
    }

    public ActionStatementParser getActionFormatter() {
        if(this.actionFormatter == null) {
            this.actionFormatter = new ActionStatementParser(this.getBinding());
        }

        return this.actionFormatter;
    }

    public String formatAction(ModelElement3 action) {
        return this.formatAction(action, false);
    }

    public String formatAction(ModelElement3 action, boolean useNickname) {
        // toText yields an object that is turned into the returned String with toString.
        return this.getActionFormatter().toText(action, useNickname).toString();
    }

    public boolean parseAction(String stringLiteral, ModelElement3 action) {
        return this.parseAction(stringLiteral, action, false, false);
    }

    public boolean parseAction(String stringLiteral, ModelElement3 action, boolean useNickname, boolean forSmallSymbol) {
        return this.getActionFormatter().applyStatement(stringLiteral, action, useNickname | forSmallSymbol);
    }

    public InternalTransitionParser getInternalTransitionFormatter() {
        if(this.internalTransitionFormatter == null) {
            this.internalTransitionFormatter = new InternalTransitionParser(this.getBinding());
        }

        return this.internalTransitionFormatter;
    }

    public String formatInternalTransition(ModelElement3 internalTransition) {
        return this.formatInternalTransition(internalTransition, false);
    }

    public String formatInternalTransition(ModelElement3 internalTransition, boolean useNickname) {
        return this.getInternalTransitionFormatter().toText(internalTransition, useNickname).toString();
    }

    public boolean parseInternalTransition(String stringLiteral, ModelElement3 internalTransition) {
        return this.parseInternalTransition(stringLiteral, internalTransition, false, false);
    }

    public boolean parseInternalTransition(String stringLiteral, ModelElement3 internalTransition, boolean useNickname, boolean forSmallSymbol) {
        // Either flag being set makes the parser's single flag true.
        return this.getInternalTransitionFormatter().applyStatement(stringLiteral, internalTransition, useNickname | forSmallSymbol);
    }
}
