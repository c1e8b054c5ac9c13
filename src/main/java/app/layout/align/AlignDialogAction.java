/*
 * Action labelled "Align Shapes" with mnemonic A; applyToSelection calls duplicate on the active
 * view, errors logged by the base.
 */
package app.layout.align;

import app.view.DiagramView;

public class AlignDialogAction extends AlignActionBase {
    public AlignDialogAction() {
        super("Align Shapes", 'A', "icons/JALTATOR/toolbar/AlignmentDialog.png");
    }

    @Override
    protected void applyToSelection(DiagramView view) {
        view.duplicate();
    }
}
