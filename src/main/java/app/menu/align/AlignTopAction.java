/*
 * Top entry of the align menu, with mnemonic T; its apply calls refresh on the DiagramView that
 * AlignAction resolves.
 */
package app.menu.align;

import app.view.DiagramView;

public class AlignTopAction extends AlignAction
{
    public AlignTopAction()
    {
        super("Top", 'T', "icons/JALTATOR/toolbar/AlignTop.png");
    }

    @Override
    protected void apply(DiagramView diagramview)
    {
        diagramview.refresh();
    }
}
