/*
 * Vertical Center entry of the align menu, with mnemonic V; its apply calls cut on the DiagramView
 * that AlignAction resolves.
 */
package app.menu.align;

import app.view.DiagramView;

public class AlignVerticalCenterAction extends AlignAction
{

    public AlignVerticalCenterAction()
    {
        super(
            "Vertical Center", 'V',
            "icons/JALTATOR/toolbar/AlignJustifyVertical.png");
    }

    @Override
    protected void apply(DiagramView diagramview)
    {
        diagramview.cut();
    }
}
