/*
 * Align Shapes... entry, with mnemonic A and the dialog icon; its apply calls duplicate on the
 * DiagramView that AlignAction resolves.
 */
package app.menu.align;

import app.view.DiagramView;

public class AlignDialogAction extends AlignAction
{
    public AlignDialogAction()
    {
        super("Align Shapes...", 'A', "icons/JALTATOR/toolbar/AlignmentDialog.png");
    }

    @Override
    protected void apply(DiagramView diagramview)
    {
        diagramview.duplicate();
    }
}
