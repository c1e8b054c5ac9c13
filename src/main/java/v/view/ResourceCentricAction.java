/*
 * A toggle action for the active project's selection flag. canRun disables it unless the session
 * is opening and the editor manager has a component. It also switches the label between the
 * translated "Enable Resource Centric" and "Disable Resource Centric" to follow
 * getSelectionState().isSelected(). performAction inverts the flag through the project's
 * getSelectionHandler().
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

public class ResourceCentricAction extends MnemonicAction
{

    /**
     * Cached translations used for the label comparison. The enable text also matches the initial
     * name passed to super.
     */
    private String enableResourceLabel;
    private String disableResourceLabel;

//-----------------------------------------------------------------------------
    public ResourceCentricAction()
    {
        super(LanguageManager.getInstance().translate("Enable Resource Centric"), IconLoader.loadIcon("icons/toolbar/empty.gif"));
        enableResourceLabel = LanguageManager.getInstance().translate("Enable Resource Centric");
        disableResourceLabel = LanguageManager.getInstance().translate("Disable Resource Centric");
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
            // Example: the label "Enable Resource Centric" while isSelected() is true becomes
            // "Disable Resource Centric". The reverse case restores it, and a label already in
            // step is left alone.
            if (curLabel.equals(enableResourceLabel)
                && ActiveContext.getInstance().getProject().getSelectionState().isSelected())
            {
                putValue(Action.NAME, disableResourceLabel);
            }
            else if (curLabel.equals(disableResourceLabel)
                     && !ActiveContext.getInstance().getProject().getSelectionState().isSelected())
            {
                putValue(Action.NAME, enableResourceLabel);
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
        // Each run inverts the current value, so two runs in a row leave the flag as it was.
        ss.setSelected(!ss.isSelected());
    }
}
