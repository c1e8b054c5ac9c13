/*
 * A menu action that starts the project session or, once a session is running, closes and restarts
 * it. canRun keeps the menu label in step with ProjectSession.isStarted(), switching between the
 * translated "Start {0}" and "Unload {0}" texts, and always reports the action as enabled.
 * performAction will not go on without a default project file and shows a warning dialog instead.
 * Otherwise it hands the work to StartTask, which either starts the session and opens the default
 * file, or closes the session and force-starts it under the component registry lock.
 */
package v.tools;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;

import actions2.MnemonicAction;
import app.dialog.Dialogs;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.i18n.LanguageManager;
import app.icon.LogoIcons;
import app.menu3.ProjectSession;
import app.config2.ProductEnvironment;

public class StartProjectAction extends MnemonicAction
{
    /**
     * Both labels are built once with the product display name. canRun compares the current
     * Action.NAME against them by string equality, so startLabel must match the text passed to
     * super exactly.
     */
    private String startLabel, stopLabel;

//-----------------------------------------------------------------------------
    public StartProjectAction()
    {
        super(LanguageManager.getInstance().format("Start {0}",
                                                   new String[]{ProductEnvironment.getProductDisplayName()}), LogoIcons.getLogoIcon());


        startLabel = LanguageManager.getInstance().format("Start {0}",
                                                                   new String[]{ProductEnvironment.getProductDisplayName()});
        stopLabel = LanguageManager.getInstance().format("Unload {0}",
                                                                   new String[]{ProductEnvironment.getProductDisplayName()});
    }

//-----------------------------------------------------------------------------
    @Override
    protected boolean canRun()
    {
        // The name is read once, before either check, so a rename by the first branch is not seen
        // by the second in the same call. Example: the label "Start X" with a started session
        // becomes "Unload X".
        String curLabel = getValue(Action.NAME).toString();

        if (curLabel.equals(startLabel) && ProjectSession.getInstance().isStarted())
        {
            putValue(Action.NAME, stopLabel);
        }
        if (curLabel.equals(stopLabel) && !ProjectSession.getInstance().isStarted())
        {
            putValue(Action.NAME, startLabel);
        }

        return true;
    }

//-----------------------------------------------------------------------------
    @Override
    protected void performAction(ActionEvent e)
    {
        ProjectFileHelper helper = ProjectFileHelper.getInstance();

        // Without a default project file nothing is started. The warning is parented on the
        // helper's main frame and titled with the product name.
        if (helper.getDefaultProjectFile() == null)
        {
            String message = LanguageManager.getInstance().formatOne(
                    "Please select a project before start {0}.", ProductEnvironment.getProductDisplayName());
            Dialogs.showMessage(helper.getMainFrame(), message, ProductEnvironment.getProductDisplayName(), JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            // run directly or in a new thread, depending on the IDE
            Runnable runner = new StartTask(this);
            // With an IDE 7 installation, StartTask runs on the calling thread and blocks until
            // the session work ends. Otherwise it runs on a new thread and performAction returns
            // at once.
            if (IdeVersion.hasIde7Installation())
            {
                runner.run();
            }
            else
            {
                new Thread(runner).start();
            }
        }
    }
}
