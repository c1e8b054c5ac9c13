package app.spec;

import java.awt.Component;

import app.diagram.Diagram2;
import app.dialog.DialogWindow;
import app.ui.support.SpecificationPane;

/**
 * Makes the specification dialog of a diagram: a window holding its SpecificationPane.
 */
public class SpecDialogFactory {

    private static final SpecDialogFactory INSTANCE = new SpecDialogFactory();

    public static SpecDialogFactory getInstance() {
        return INSTANCE;
    }

    /** The dialog, not shown yet; null without a diagram. */
    public DialogWindow createDialog(Component parent, Diagram2 diagram, boolean modeless) {
        if (diagram == null) {
            return null;
        }
        DialogWindow window = DialogWindow.create(parent, !modeless);
        window.setContent(new SpecificationPane(diagram));
        window.pack();
        return window;
    }
}
