/*
 * Shows the restart prompt for the current project with the product name and getIcon32 icon;
 * verifyInstallation queues it after patching the launcher.
 */
package app.diagram.file;

import app.umlutil.IdeContext;
import app.config2.ProductEnvironment;
import teamwork.ui2.AppIcons;

class StartupDialogTask implements Runnable {
    final SyncPlugin owner;

    StartupDialogTask(SyncPlugin owner) {
        this.owner = owner;
    }

    public void run() {
        owner.dialogFactory.showRestartPrompt(IdeContext.getInstance().getCurrentProject(), ProductEnvironment.getProductDisplayName(), AppIcons.getIcon32());
    }
}
