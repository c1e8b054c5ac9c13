/*
 * Horizontal Center entry of the align menu, with mnemonic H; its apply calls selectAll on the
 * DiagramView that AlignAction resolves.
 */
package app.menu.align;

import app.view.DiagramView;

public class AlignHorizontalCenterAction extends AlignAction
{
    public AlignHorizontalCenterAction()
    {
        super(
            "Horizontal Center", 'H',
            "icons/JALTATOR/toolbar/AlignJustifyHorizontal.png");
    }

    @Override
    protected void apply(DiagramView diagramview)
    {
        diagramview.selectAll();
    }
}
