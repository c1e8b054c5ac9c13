/*
 * Gives the same restart notice as its sibling, but passes the shared reflective routine a
 * different builder class name held in dialogBuilderClass.
 */
package app.dialog4;

import com.intellij.openapi.project.Project;

import javax.swing.ImageIcon;

public class OpenApiRestartDialog extends RestartDialogBase implements RestartPrompt {
    public static final String dialogBuilderClass = "com.intellij.openapi.ui.DialogBuilder";

    public OpenApiRestartDialog() {
    }

    @Override
    public void showRestartPrompt(Project accessor, String name, ImageIcon icon) {
        showRestartDialog(accessor, name, icon, dialogBuilderClass);
    }
}
