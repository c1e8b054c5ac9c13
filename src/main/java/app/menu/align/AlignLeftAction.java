/*
 * Left entry of the align menu, with mnemonic L; its apply calls deactivate on the DiagramView
 * that AlignAction resolves.
 */
package app.menu.align;

import app.view.DiagramView;

public class AlignLeftAction extends AlignAction
{
    public AlignLeftAction()
    {
        super("Left", 'L', "icons/JALTATOR/toolbar/AlignLeft.png");
    }

    @Override
    protected void apply(DiagramView diagramview)
    {
        diagramview.deactivate();
    }
}
