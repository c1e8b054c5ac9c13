/*
 * Message pane toggle that also registers or unregisters an IDE tool window, where the base pane
 * action only flips the shown flag.
 */
package app.view2;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindowAnchor;

import app.diagram.file.ProjectViews;
import app.diagram.file.SyncPlugin;

public class MessagePaneAction extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public MessagePaneAction() {
        super("Message", "icons/JALTATOR/toolbar/MessagePane.png");
    }

    @Override
    public void perform(AnActionEvent e) {

        final Project project = (Project) e.getDataContext().getData("project");
        final ProjectViews factory = SyncPlugin.getInstance().getProjectRegistry();

        // If view is open
        if (factory.isShown("Message")) {
            // Close view
            factory.unregisterToolWindow(project, "Message Pane");
            // The window is unregistered under the id "Message Pane" while the shown flag uses the
            // key "Message", so both names must match those used when registering.
            factory.setShown("Message", false);
        } else {
            // Open view
            factory.registerToolWindow(project, "Message", "Message Pane",
                    ToolWindowAnchor.BOTTOM);
            // The pane is docked at the bottom when registered, and only then marked as shown.
            factory.setShown("Message", true);
        }
    }
}
