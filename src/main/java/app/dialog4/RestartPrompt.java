/*
 * One-method contract for showing a restart notice for a project.
 */
package app.dialog4;

import com.intellij.openapi.project.Project;

import javax.swing.ImageIcon;

public interface RestartPrompt {
    public void showRestartPrompt(Project p, String name, ImageIcon icon);
}
