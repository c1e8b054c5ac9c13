/*
 * Parses the text of an internal transition and applies it to a state condition element. The
 * shared parser is reset with the text, parseClassType builds the node, and the code helper
 * visitor writes it through a ConditionWrapper. A missing parser or any throwable gives false, and
 * throwables are logged with the text.
 */
package app.notation;

import java.io.StringReader;

import app.ast.InternalTransitionNode;
import app.ast.ScriptParser;
import app.base.ModelFacade;
import app.template.ConditionWrapper;
import app.util.Logger;
import app.model.ModelElement3;

public class InternalTransitionParser extends ActionStatementParser
{
    public InternalTransitionParser(ScriptParser parser)
    {
        super(parser);
    }

    /**
     * Delegates with inferred set to false.
     */
    @Override
    public boolean applyStatement(String expression, ModelElement3 stateCondition)
    {
        return applyStatement(expression, stateCondition, false);
    }

    @Override
    public boolean applyStatement(String expression, ModelElement3 stateCondition, boolean inferred)
    {
        if (getParser() == null)
            return false;
        try
        {
            getParser().reset(new StringReader(expression));
            InternalTransitionNode action = getParser().parseClassType();
            // inferred is handed to the wrapper unchanged.
            ConditionWrapper wrapper = new ConditionWrapper(stateCondition, inferred);
            action.accept(ModelFacade.getInstance().getCodeHelper(), wrapper);
            return true;
        }
        catch (Throwable t)
        {
            // Anything the visitor already wrote before the throw is not undone.
            Logger.error("Error in InternalTransition: " + expression);
            Logger.error(t);
            return false;
        }
    }
}
