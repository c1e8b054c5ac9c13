package v.db.mapping;

import app.diagram12.DiagramElementBuilder;
import app.xmi.uml.ActorReader;

/**
 * Reads an element as an actor; nothing is done when a handler is added.
 *
 */
public class IgnoredNodeHandler extends ActorReader
{
    /**
     * Left empty so none of the inherited behaviour for added handlers runs.
     */
    @Override
    protected void onHandlerAdded(DiagramElementBuilder h)
    {
    }
}
