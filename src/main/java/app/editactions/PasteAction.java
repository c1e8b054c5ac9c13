/*
 * Menu action labelled as a UML paste. It is enabled when a project session is opening and the
 * current editor component's diagram view reports isEmpty. When run, it activates that component's
 * diagram and calls disconnect on the view. Both methods look up the component and call
 * DiagramOpener.activateDiagram separately, so every enablement check also activates the diagram.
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

public class PasteAction extends MnemonicAction {

    public PasteAction() {
        super(LanguageManager.getInstance().translate("Paste") + " (UML)", IconLoader.loadIcon("icons/toolbar/Paste.png"), true);

        this.setMnemonicKey('P');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        // hasComponent can pass while getComponent still returns null. A null component, a null
        // view or any exception makes the action disabled; the exception is logged first.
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

                return view.isEmpty();
            } catch (Exception e) {
                Logger.error(e);
                return false;
            }
        }

        return false;
    }

    @Override
    protected void performAction(ActionEvent event) {
        // canRun is not consulted here. A null component or view just skips the call, and
        // exceptions are logged and swallowed.
        try {
            DiagramTopComponent component = EditorManager.getInstance().getComponent();

            if (component != null) {
                DiagramView view = DiagramOpener.activateDiagram(component);

                if (view != null) {
                    view.disconnect();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }
}
