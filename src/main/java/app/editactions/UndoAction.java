/*
 * Menu action labelled as a UML undo. It is enabled when a project session is opening and the
 * current editor's diagram view reports hasSelection. When run, it activates the current
 * component's diagram and calls selectNext on the view. Both methods reach the view through
 * EditorManager and DiagramOpener.activateDiagram.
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

public class UndoAction extends MnemonicAction {

    public UndoAction() {
        super(LanguageManager.getInstance().translate("Undo") + " (UML)", IconLoader.loadIcon("icons/toolbar/Undo.png"), true);

        this.setMnemonicKey('U');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        // A missing or null component yields false, and any exception is logged and also yields
        // false.
        if (EditorManager.getInstance().hasComponent()) {
            try {
                DiagramTopComponent component = EditorManager.getInstance().getComponent();

                if (component == null) {
                    return false;
                }

                // The view is used directly. If activateDiagram returns null, the call throws, and
                // the catch below logs the exception and returns false.
                return DiagramOpener.activateDiagram(component).hasSelection();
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
            // canRun is not consulted; a null component or view skips selectNext, and exceptions
            // are logged and swallowed.
            DiagramTopComponent component = EditorManager.getInstance().getComponent();

            if (component != null) {
                DiagramView view = DiagramOpener.activateDiagram(component);

                if (view != null) {
                    view.selectNext();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }
}
