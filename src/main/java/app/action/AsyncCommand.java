package app.action;

import app.awt.UseCasePanel;
import app.chooser.ElementChooser;
import app.dialog.DialogWindow;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.util.ListenerList;

/**
 * "Within Model or Package...": lets the user pick the model element whose use cases the use case
 * list shows, starting at the one it shows now; the list then shows that scope.
 */
public class AsyncCommand {

    private AsyncCommand() {
    }

    public static void execute(UseCasePanel panel, ListenerList listeners) {
        String[] ids = panel.getSelectedIds();
        ModelElement3 current = ids == null ? null
                : panel.getDiagramContext().getRepository().getElementById(ids[0]);
        ElementChooser chooser = new ElementChooser(current, panel.getDiagramContext());
        if (DialogWindow.create(panel.getComponent(), true).showDialog(chooser) == DialogWindow.OK
                && chooser.getSelectedElement() != null) {
            panel.applyDiagramSelection(new ModelElement4[] {chooser.getSelectedElement()});
        }
    }
}
