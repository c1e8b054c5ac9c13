/*
 * Bottom entry of the align menu, with mnemonic B; its apply calls activate on the DiagramView
 * that AlignAction resolves.
 */
package app.menu.align;

import app.view.DiagramView;

public class AlignBottomAction extends AlignAction
{
    public AlignBottomAction()
    {
        super("Bottom", 'B', "icons/JALTATOR/toolbar/AlignBottom.png");
    }

    @Override
    protected void apply(DiagramView diagramview)
    {
        diagramview.activate();
    }
}
