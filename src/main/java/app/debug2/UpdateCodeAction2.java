/*
 * Action that runs the panel's code update, or shows an edition notice when the enabledS flag is
 * off. canRun requires an opening session. On the previous IDE it also requires the session's
 * current file to equal the file from updateCurrentFile.
 */
package app.debug2;

import java.awt.event.ActionEvent;

import org.openide.filesystems.FileObject;

import actions2.MnemonicAction;
import app.config.AppSettings;
import app.config2.PlatformFlags;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.i18n.LanguageManager;
import app.mitatec.SyncEditionNotice;
import app.menu3.ProjectSession;
import app.project.util.ProjectNodes;
import app.view.SdeApplication;

public class UpdateCodeAction2 extends MnemonicAction {

    public UpdateCodeAction2() {
        super(LanguageManager.getInstance().translate("Update Code"),
                AppSettings.getInstance().getMediumIcon());
    }

    @Override
    protected void performAction(ActionEvent e) {
        // The flag is checked on click rather than in canRun, so the action stays enabled without
        // it and the notice is shown instead.
        if (!PlatformFlags.enabledS) {
            SyncEditionNotice.showEditionNotice(ProjectFileHelper.getInstance().getMainFrame());
        } else {
            SdeApplication.getInstance().getUmlController().getPanel().updateCode();
        }
    }

    @Override
    protected boolean canRun() {

        FileObject fo;

        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        // Outside the previous IDE, an opening session alone enables the action.
        if (IdeVersion.isPreviousIde()) {

            fo = ProjectSession.getInstance().getCurrentFile();
            if (fo != null && fo.equals(ProjectNodes.getInstance().updateCurrentFile())) {
                return true;
            } else {
                return false;
            }
        }

        return true;

    }
}
