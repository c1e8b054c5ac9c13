/*
 * Runnable posted with SwingUtilities.invokeLater by EnumerationLiteralTool.createElement; run
 * asks that tool to select the new literal in compartment 2 of its owner, passing the stored
 * insert-after flag.
 */
package app.classdiagram;

import app.model.EnumerationLiteral;
import app.model.ModelElement3;

class LiteralCreateTask implements Runnable
{

    final ModelElement3 owner;
    final EnumerationLiteral literal;
    final boolean insertAfter;
    final EnumerationLiteralTool outer;

    LiteralCreateTask(
            EnumerationLiteralTool outer,
            ModelElement3 owner,
            EnumerationLiteral child,
            boolean insert_after)
    {
        this.outer = outer;
        this.owner = owner;
        this.literal = child;
        this.insertAfter = insert_after;
    }

    @Override
    public void run()
    {
        outer.selectElement(owner, literal, 2, insertAfter);
    }
}
