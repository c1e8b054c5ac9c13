/*
 * A toggle action for the active diagram view's modified flag. canRun needs an opening session, an
 * editor component and a non-null DiagramView. It keeps the label on "Enable Snap To Grid" or
 * "Disable Snap To Grid" according to DiagramView.isLoaded(). performAction sets the modified flag
 * to the negation of isLoaded().
 */
package v.view;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import actions2.MnemonicAction;
import app.view.DiagramView;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import diagram.component.DiagramTopComponent;

public class SnapToGridAction extends MnemonicAction
{

    /**
     * Initialized right after the super call, before the constructor body. The enable text matches
     * the initial name given to super.
     */
    private final String enableSnapLabel = LanguageManager.getInstance().translate("Enable Snap To Grid");
    private final String disableSnapLabel = LanguageManager.getInstance().translate("Disable Snap To Grid");

//-----------------------------------------------------------------------------
    public SnapToGridAction()
    {
        super(LanguageManager.getInstance().translate("Enable Snap To Grid"), IconLoader.loadIcon("icons/toolbar/empty.gif"));
    }

//-----------------------------------------------------------------------------
    @Override
    protected boolean canRun()
    {
        // If project is not ready -> the action is disabled.
        ProjectSession ps = ProjectSession.getInstance();
        if (!ps.isOpening())
        {
            return false;
        }

        String curLabel = getValue(Action.NAME).toString();
        DiagramTopComponent dtc = EditorManager.getInstance().getComponent();
        if (dtc != null)
        {
            DiagramView gv = DiagramOpener.activateDiagram(dtc);
            // A null view disables the action although an editor component is present.
            if (gv == null)
            {
                return false;
            }
            // curLabel was read before this test, so the second test still sees the old name even
            // though it is a separate if. Example: "Enable Snap To Grid" with isLoaded() true
            // becomes "Disable Snap To Grid", and nothing more changes in this call.
            if (curLabel.equals(enableSnapLabel) && gv.isLoaded())
            {
                putValue(Action.NAME, disableSnapLabel);
            }
            if (curLabel.equals(disableSnapLabel) && !gv.isLoaded())
            {
                putValue(Action.NAME, enableSnapLabel);
            }
            return true;
        }
        else
        {
            return false;
        }
    }

//-----------------------------------------------------------------------------
    @Override
    protected void performAction(ActionEvent e)
    {
        DiagramTopComponent dtc = EditorManager.getInstance().getComponent();
        if (dtc != null)
        {
            DiagramView gv = DiagramOpener.activateDiagram(dtc);
            gv.setModified(!gv.isLoaded());
        }
    }
}
