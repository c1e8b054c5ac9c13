/*
 * Right entry of the align menu, with mnemonic R; its apply calls clearView on the DiagramView
 * that AlignAction resolves.
 */
package app.menu.align;

import app.view.DiagramView;

public class AlignRightAction extends AlignAction
{
    public AlignRightAction()
    {
        super("Right", 'R', "icons/JALTATOR/toolbar/AlignRight.png");
    }

    @Override
    protected void apply(DiagramView diagramview)
    {
        diagramview.clearView();
    }
}
