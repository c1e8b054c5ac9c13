/*
 * Shows a one-button restart notice by loading a builder class by name and driving it only through
 * the inherited reflection helpers.
 */
package app.dialog4;

import com.intellij.openapi.project.Project;

import java.awt.Dimension;
import java.lang.reflect.Constructor;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import app.util.Logger;

public class RestartDialogBase extends ReflectionUtil {
    protected void showRestartDialog(Project project, String name, ImageIcon icon, String className) {
        try {
            Class dialogBuilderClass = loadClass(className);
            // If loadClass returned null, getConstructors throws inside findConstructor, which
            // logs and returns null, so no dialog appears.
            Constructor constructor = findConstructor(dialogBuilderClass, project);
            if (constructor != null) {
                Object dialogBuilder = invokeConstructor(constructor, new Object[]{project});
                JLabel textPanel = new JLabel("In order to complete the " + name + " installation, please restart your IntelliJ IDEA.");
                textPanel.setIcon(icon);
                int w = (int) textPanel.getPreferredSize().getWidth();
                // Keeps the label's natural width but fixes its height at 45 pixels.
                textPanel.setPreferredSize(new Dimension(w, 45));

                // show must stay last so the panel, title and single OK action are set first; each
                // failed call is only logged and the rest still run.
                invokeMethod(dialogBuilder, "setCenterPanel", new Class[]{JComponent.class}, new Object[]{textPanel});
                invokeMethod(dialogBuilder, "setTitle", new Class[]{String.class}, new Object[]{name});
                invokeMethod(dialogBuilder, "removeAllActions", new Class[]{}, new Object[]{});
                invokeMethod(dialogBuilder, "addOkAction", new Class[]{}, new Object[]{});
                invokeMethod(dialogBuilder, "show", new Class[]{}, new Object[]{});
            }

        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
