/*
 * Menu action labelled Ungroup, bound to Ctrl+Shift+G. When enabled and run, it calls
 * distributeObjects on the current diagram view. Its enablement needs an opening session, an open
 * pane, an active diagram in the project's diagram state, and a view reporting canDistribute.
 * canRun and performAction both get the view from getSelectedElement, which goes through
 * EditorManager and DiagramOpener.activateDiagram.
 */
package app.editactions;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import app.view.DiagramView;
import diagram.component.DiagramTopComponent;
import app.util.Logger;
import app.altalix.IconLoader;

public class UngroupAction extends MnemonicAction {

    public UngroupAction() {
        super(LanguageManager.getInstance().translate("Ungroup"), IconLoader.loadIcon("icons/toolbar/empty.gif"), true);

        // The shortcut is set as an accelerator; unlike the other edit actions, no mnemonic key is
        // set here.
        this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK));
    }

    @Override
    protected boolean canRun() {
        // All three conditions must hold before the view is looked up; with no view, the action is
        // disabled.
        if (ProjectSession.getInstance().isOpening() && EditorManager.getInstance().hasOpenPane() && ActiveContext.getInstance().getProject().getDiagramState().isDiagramActive()) {
            DiagramView view = getSelectedElement();
            if (view != null) {
                return view.canDistribute();
            }
        }

        return false;
    }

    @Override
    protected void performAction(ActionEvent event) {
        try {
            // canRun is not rechecked; a null view skips the call, and exceptions from
            // distributeObjects are logged.
            DiagramView view = getSelectedElement();
            if (view != null) {
                view.distributeObjects();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * Returns null if there is no component or if the lookup throws; the exception is logged, so
     * callers only need to handle null.
     */
    private DiagramView getSelectedElement() {
        try {
            DiagramTopComponent component = EditorManager.getInstance().getComponent();

            if (component == null) {
                return null;
            }

            return DiagramOpener.activateDiagram(component);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
