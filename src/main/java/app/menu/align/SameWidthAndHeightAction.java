/*
 * Same Width and Height entry of the align menu, with mnemonic S; its apply calls delete on the
 * DiagramView that AlignAction resolves.
 */
package app.menu.align;

import app.view.DiagramView;

public class SameWidthAndHeightAction extends AlignAction
{
    public SameWidthAndHeightAction()
    {
        super(
            "Same Width and Height", 'S',
            "icons/JALTATOR/toolbar/SameWidthSameHeight.png");
    }

    @Override
    protected void apply(DiagramView diagramview)
    {
        diagramview.delete();
    }
}
