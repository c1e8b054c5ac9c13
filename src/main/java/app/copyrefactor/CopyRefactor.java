package app.copyrefactor;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.diagram.Diagram2;
import app.duplication.ModelCopier;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.project.Project2;
import app.refactor.RefactorContext;

/**
 * Refactor to Current Project: copies diagrams and model elements that a referenced project holds
 * into the editable current project. The elements are copied with their children (references
 * between them pointing at the copies); each diagram gets a new diagram of its type and name.
 */
public class CopyRefactor {

    private static final String TITLE = "Refactor to Current Project";

    /** True when the project is editable and every item, one at least, is held by another project. */
    public boolean canRefactor(Project2 project, Diagram2[] diagrams, ModelElement3[] elements) {
        if (project == null || !project.isEditable()) {
            return false;
        }
        int count = 0;
        for (int i = 0; diagrams != null && i < diagrams.length; i++, count++) {
            if (!isForeign(project, diagrams[i].getProject())) {
                return false;
            }
        }
        for (int i = 0; elements != null && i < elements.length; i++, count++) {
            if (!isForeign(project, elements[i].getProject())) {
                return false;
            }
        }
        return count > 0;
    }

    private static boolean isForeign(Project2 project, Project2 owner) {
        return owner != null && owner != project;
    }

    public boolean canRefactor(Project2 project, Diagram2[] diagrams) {
        return canRefactor(project, diagrams, null);
    }

    public boolean canRefactor(Project2 project, ModelElement3[] elements) {
        return canRefactor(project, null, elements);
    }

    public boolean canCopyTo(Project2 project, Diagram2[] diagrams, ModelElement3[] elements) {
        return canRefactor(project, diagrams, elements);
    }

    public boolean isCopyable(Project2 project, Diagram2[] diagrams) {
        return canRefactor(project, diagrams, null);
    }

    public boolean isApplicable(Project2 project, Diagram2... diagrams) {
        return canRefactor(project, diagrams, null);
    }

    public void refactor(Component parent, RefactorContext context, Project2 project, Diagram2[] diagrams) {
        perform(parent, context, project, diagrams, null);
    }

    public void copy(Component parent, RefactorContext context, Project2 project, Diagram2[] diagrams) {
        perform(parent, context, project, diagrams, null);
    }

    public void perform(Component parent, RefactorContext context, Project2 project, ModelElement3[] elements) {
        perform(parent, context, project, null, elements);
    }

    public void perform(Component parent, RefactorContext context, Project2 project, Diagram2[] diagrams, ModelElement3[] elements) {
        if (!canRefactor(project, diagrams, elements)) {
            return;
        }
        Hashtable table = new Hashtable();
        for (ModelElement3 element : ModelCopier.collectRoots(elements == null ? new ModelElement3[0] : elements)) {
            if (ModelCopier.duplicate(element, project.getModelRepository(), table) == null) {
                LanguageManager lang = LanguageManager.getInstance();
                Dialogs.showMessage(parent, lang.translate("Failed to copy model element") + " " + element.getName(), lang.translate(TITLE), JOptionPane.ERROR_MESSAGE);
            }
        }
        ModelCopier.applyReferences(table);
        for (int i = 0; diagrams != null && i < diagrams.length; i++) {
            Diagram2 copy = project.getDiagramModel().createDiagram(diagrams[i].getDiagramType());
            if (copy != null) {
                copy.setName(diagrams[i].getName());
            }
        }
        if (context.getSource() instanceof Component) {
            ((Component) context.getSource()).repaint();
        }
    }
}
