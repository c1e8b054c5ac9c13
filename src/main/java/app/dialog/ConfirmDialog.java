package app.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.cleanup.InvalidRelationshipCleaner;
import app.elements.ElementSet;
import app.mapping.ElementSetBuilder;
import app.model.ModelElement3;
import app.orm.ersyn.SynchronizationState2;
import app.project.Project2;
import naming.NamingStrategy;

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

    /**
     * Asks, under the title, whether a change that a synchronization found is taken over, and
     * answers 0 yes, 1 no, 2 yes to all, 3 no to all (-1 closed). Without toAll only yes and no
     * are offered.
     */
    public static int show(Component parent, SynchronizationState2 state, String message, String title, boolean toAll) {
        String[] options = toAll ? new String[] { "Yes", "No", "Yes to All", "No to All" } : new String[] { "Yes", "No" };
        return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    }

    /**
     * Shows, under the title, the problems that a synchronization between classes and tables
     * found and the elements it works on, each with the name it gives them (the name given in the
     * synchronization, else the naming's table name when it makes tables, or its class name), and
     * answers whether the user goes on.
     */
    public static boolean confirm(Component parent, ElementSetBuilder sync, NamingStrategy naming, String title,
            Project2 project, boolean toTables) {
        StringBuilder text = new StringBuilder("<html><body>");
        if (sync.getStatus().getCount() > 0) {
            text.append("Problems found:<ul>");
            for (String problem : sync.getStatus().getProblems()) {
                text.append("<li>").append(problem);
            }
            text.append("</ul>");
        }
        ElementSet set = sync.getSet();
        if (set.size() > 0) {
            text.append("Elements to synchronize:<ul>");
            for (int i = 0; i < set.size(); i++) {
                ModelElement3 element = set.get(i);
                String name = sync.getNameMap().getMappedName(element);
                if (name == null && element.getName() != null) {
                    String own = element.getName().trim();
                    name = toTables ? naming.toTableName(own) : naming.toClassName(own);
                }
                text.append("<li>").append(element.getName()).append(" &rarr; ").append(name);
            }
            text.append("</ul>");
        }
        text.append("Continue?</body></html>");
        return JOptionPane.showConfirmDialog(parent, text.toString(), title,
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }
}
