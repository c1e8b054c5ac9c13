/*
 * A toggle action for the active project's lock flag. canRun disables it unless the session is
 * opening and the editor manager has a component. It also switches the label between the
 * translated "Show Extra Resource" and "Hide Extra Resource" to follow
 * getSelectionState().isLocked(). performAction inverts the flag through getSelectionHandler().
 */
package v.view;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import actions2.MnemonicAction;
import app.editor.actions.SelectionState;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;

public class ShowExtraResourceAction extends MnemonicAction
{

    /**
     * Compared by equality against Action.NAME. The show text is also the initial name given to
     * super.
     */
    private String showExtraLabel;
    private String hideExtraLabel;

//-----------------------------------------------------------------------------
    public ShowExtraResourceAction()
    {
        super(LanguageManager.getInstance().translate("Show Extra Resource"), IconLoader.loadIcon("icons/toolbar/empty.gif"));
        showExtraLabel = LanguageManager.getInstance().translate("Show Extra Resource");
        hideExtraLabel = LanguageManager.getInstance().translate("Hide Extra Resource");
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
        if (em.getComponent() != null)
        {
            // Example: the label "Show Extra Resource" while isLocked() is true becomes "Hide
            // Extra Resource". Once isLocked() is false again, the next canRun restores the show
            // text.
            if (curLabel.equals(showExtraLabel)
                && ActiveContext.getInstance().getProject().getSelectionState().isLocked())
            {
                putValue(Action.NAME, hideExtraLabel);
            }
            else if (curLabel.equals(hideExtraLabel)
                     && !ActiveContext.getInstance().getProject().getSelectionState().isLocked())
            {
                putValue(Action.NAME, showExtraLabel);
            }
            return true;
        }
        return false;
    }

//-----------------------------------------------------------------------------
    @Override
    protected void performAction(ActionEvent e)
    {
        ActiveContext ac = ActiveContext.getInstance();
        SelectionState ss = ac.getProject().getSelectionHandler();
        // Reads and then writes the flag, inverting whatever value it holds at call time.
        ss.setLocked(!ss.isLocked());
    }
}
