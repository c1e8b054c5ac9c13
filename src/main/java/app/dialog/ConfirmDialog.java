package app.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.cleanup.InvalidRelationshipCleaner;
import app.model.ModelElement3;
import app.project.Project2;

/** Asks the user to confirm a step that changes the project. */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    /**
     * Shows the message (an HTML text) with the project's relationships that lack their from or
     * to element, and answers the option chosen (0 yes, 1 no, -1 closed); answers 0 without asking
     * when the project has no such relationship.
     */
    public static int show(Project2 project, Component parent, String message) {
        ModelElement3[] invalid = new InvalidRelationshipCleaner().find(project);
        if (invalid.length == 0) {
            return 0;
        }
        StringBuilder text = new StringBuilder(message.replace("</body></html>", "<ul>"));
        for (ModelElement3 relationship : invalid) {
            text.append("<li>").append(relationship.getModelType()).append(' ')
                    .append(relationship.getName() == null ? relationship.getId() : relationship.getName());
        }
        text.append("</ul></body></html>");
        return JOptionPane.showConfirmDialog(parent, text.toString(), "Confirm", JOptionPane.YES_NO_OPTION);
    }
}
