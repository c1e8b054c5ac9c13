/*
 * Shows the restart notice through RestartDialogBase, passing the builder class named in
 * dialogBuilderClass so it is loaded by reflection only when called.
 */
package app.dialog4;

import com.intellij.openapi.project.Project;

import javax.swing.ImageIcon;

public class ModuleRestartDialog extends RestartDialogBase implements RestartPrompt {
    public static final String dialogBuilderClass = "com.intellij.openapi.roots.ui.multiModule.DialogBuilder";

    public ModuleRestartDialog() {
    }

    @Override
    public void showRestartPrompt(Project project, String name, ImageIcon icon) {
        showRestartDialog(project, name, icon, dialogBuilderClass);
    }
}
