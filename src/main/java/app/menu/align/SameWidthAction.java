/*
 * Same Width entry of the align menu, with mnemonic W; its apply calls copy on the DiagramView
 * that AlignAction resolves.
 */
package app.menu.align;

import app.view.DiagramView;

public class SameWidthAction extends AlignAction
{
    public SameWidthAction()
    {
        super("Same Width", 'W', "icons/JALTATOR/toolbar/SameWidth.png");
    }

    @Override
    protected void apply(DiagramView diagramview)
    {
        diagramview.copy();
    }
}
