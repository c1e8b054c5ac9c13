/*
 * A toggle action for the active diagram view. canRun enables it only while the session is opening
 * and an editor component yields a DiagramView. It also flips the label between the translated
 * "Show Grid" and "Hide Grid" to follow DiagramView.isFocused(). performAction sets the view's
 * editable flag to the negation of isFocused().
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

public class GridAction extends MnemonicAction
{
    /**
     * Cached translations that canRun compares by equality against Action.NAME. The first also
     * matches the initial name given to super.
     */
    private String showGridLabel;
    private String hideGridLabel;

//-----------------------------------------------------------------------------
    public GridAction()
    {
        super(LanguageManager.getInstance().translate("Show Grid"), IconLoader.loadIcon("icons/toolbar/empty.gif"));
        showGridLabel = LanguageManager.getInstance().translate("Show Grid");
        hideGridLabel = LanguageManager.getInstance().translate("Hide Grid");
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
        EditorManager em = EditorManager.getInstance();
        DiagramTopComponent dtc = em.getComponent();
        if (dtc != null)
        {
            // A null view disables the action even though an editor component exists.
            DiagramView gv = DiagramOpener.activateDiagram(dtc);
            if (gv == null)
            {
                return false;
            }
            // Example: the label "Show Grid" while isFocused() is true becomes "Hide Grid". Once
            // isFocused() turns false, the next canRun restores "Show Grid".
            if (curLabel.equals(showGridLabel) && gv.isFocused())
            {
                putValue(Action.NAME, hideGridLabel);
            }
            else if (curLabel.equals(hideGridLabel) && !gv.isFocused())
            {
                putValue(Action.NAME, showGridLabel);
            }
            return true;
        }
        return false;
    }

//-----------------------------------------------------------------------------
    @Override
    protected void performAction(ActionEvent e)
    {
        DiagramTopComponent dtc = EditorManager.getInstance().getComponent();
        if (dtc != null)
        {
            DiagramView gv = DiagramOpener.activateDiagram(dtc);
            gv.setEditable(!gv.isFocused());
        }
    }
}
