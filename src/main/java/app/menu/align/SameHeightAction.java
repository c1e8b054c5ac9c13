/*
 * Same Height entry of the align menu, with mnemonic E; its apply calls paste on the DiagramView
 * that AlignAction resolves.
 */
package app.menu.align;

import app.view.DiagramView;

public class SameHeightAction extends AlignAction
{
    public SameHeightAction()
    {
        super("Same Height", 'E', "icons/JALTATOR/toolbar/SameHeight.png");
    }

    @Override
    protected void apply(DiagramView diagramview)
    {
        diagramview.paste();
    }
}
