/*
 * Menu action labelled as a UML select-inverse. It is enabled only when a project session is
 * opening and the current diagram view reports both canExport and isSaved. When run, it activates
 * the current component's diagram and calls flush on the view. The view is resolved afresh in each
 * method through EditorManager and DiagramOpener.activateDiagram.
 */
package app.editactions;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import app.view.DiagramView;
import diagram.component.DiagramTopComponent;
import app.util.Logger;
import app.altalix.IconLoader;

public class SelectInverseAction extends MnemonicAction {

    public SelectInverseAction() {
        super(LanguageManager.getInstance().translate("Select Inverse") + " (UML)", IconLoader.loadIcon("icons/toolbar/empty.gif"), true);

        this.setMnemonicKey('V');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        // A missing or null component, a null view or any exception makes the action disabled.
        // Exceptions are logged first.
        if (EditorManager.getInstance().hasComponent()) {
            try {
                DiagramTopComponent component = EditorManager.getInstance().getComponent();

                if (component == null) {
                    return false;
                }

                DiagramView view = DiagramOpener.activateDiagram(component);

                if (view == null) {
                    return false;
                }

                // Short-circuits: isSaved is only queried when canExport is true.
                return view.canExport() && view.isSaved();
            } catch (Exception e) {
                Logger.error(e);
                return false;
            }
        }

        return false;
    }

    @Override
    protected void performAction(ActionEvent event) {
        try {
            // canRun is not rechecked here; a null component or view skips flush, and any
            // exception is logged.
            DiagramTopComponent component = EditorManager.getInstance().getComponent();

            if (component != null) {
                DiagramView view = DiagramOpener.activateDiagram(component);

                if (view != null) {
                    view.flush();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }
}
