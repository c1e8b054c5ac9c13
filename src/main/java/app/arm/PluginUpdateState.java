/*
 * Remembers the answer from the update dialog in a lazily created singleton. state starts at -1,
 * so all three predicates are false until showUpdateDialog runs; afterwards they report its return
 * value.
 */
package app.arm;

import app.config2.ProductEnvironment;
import javax.swing.JOptionPane;
import app.altalix.IconLoader;

public class PluginUpdateState
{
    private static PluginUpdateState instance = null;
    private int state = -1;

    private PluginUpdateState()
    {
    }

    public static PluginUpdateState getInstance()
    {
        if (instance == null)
        {
            instance = new PluginUpdateState();
        }
        return instance;
    }

    public boolean isUpdateAccepted()
    {
        if (state == JOptionPane.YES_OPTION)
            return true;

        return false;
    }

    public boolean isRemindLater()
    {
        // 2 is the index of "Remind me later" in the options array, since showOptionDialog returns
        // the chosen option's index.
        if (state == 2)
            return true;

        return false;
    }

    public boolean isUpdateDeclined()
    {
        if (state == JOptionPane.NO_OPTION)
            return true;

        return false;
    }

    public void showUpdateDialog()
    {
        Object[] options =
        { "Yes", "No", "Remind me later" };
        state = -1;
        // Yes gives 0 and No gives 1, matching YES_OPTION and NO_OPTION; closing the dialog yields
        // CLOSED_OPTION, -1, which none of the predicates accepts.
        state = JOptionPane.showOptionDialog(IdeUtils.getInstance().getDefaultFrame(), "Your " + ProductEnvironment.getProductDisplayName() + " IntelliJ Integration is outdated.\n" + "Do you want to update it?", ProductEnvironment.getEditionLabel(), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, IconLoader.getIcon("icons/VisualParadigm32.png"), options, options[0]);
    }
}
