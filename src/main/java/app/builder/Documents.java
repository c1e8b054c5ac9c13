package app.builder;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.model.DocumentElement;
import app.project.Project2;

/**
 * The new-document dialog: asks for the name of a new document of the project, offering the next
 * free default name; the answer comes back as a builder, or null when the dialog is cancelled or
 * the name left empty.
 */
public final class Documents {

    private Documents() {
    }

    public static DocumentBuilder2 createBuilder(Project2 project, Component parent) {
        LanguageManager lang = LanguageManager.getInstance();
        Object answer = JOptionPane.showInputDialog(parent == null ? null : SwingUtilities.getRoot(parent),
                lang.translate("Document name:"), lang.translate("New Document"), JOptionPane.QUESTION_MESSAGE,
                null, null, DocumentElement.create(project, true).getName());
        String name = answer == null ? "" : answer.toString().trim();
        return name.length() == 0 ? null : new DocumentBuilder2(name);
    }

    public static DocumentBuilder2 showCreateDialog(Project2 project, Component parent) {
        return createBuilder(project, parent);
    }

    public static DocumentBuilder2 createFillInBuilder(Project2 project, Component parent) {
        return createBuilder(project, parent);
    }

    public static DocumentBuilder2 find(Project2 project, Component parent) {
        return createBuilder(project, parent);
    }
}
