package app.moverefactor;

import java.awt.Component;
import java.io.File;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.diagram.Diagram2;
import app.duplication.ModelCopier;
import app.i18n.LanguageManager;
import app.link.Relation;
import app.link.RelationSet;
import app.model.ModelElement3;
import app.project.Project2;
import app.refactor.RefactorContext;

/**
 * Refactor to Referenced Project: moves diagrams and model elements of an editable project into
 * one of the projects it references. The chosen project is opened from its file, the elements are
 * copied into its repository (references between them pointing at the copies) and the diagrams
 * handed to its diagram model, it is saved, and only then are the originals removed here.
 */
public class MoveRefactor {

    private static final String TITLE = "Refactor to Referenced Project";

    public boolean canRefactor(Project2 project, Diagram2[] diagrams, ModelElement3[] elements) {
        if (project == null || !project.isEditable() || references(project).length == 0) {
            return false;
        }
        int count = 0;
        for (int i = 0; diagrams != null && i < diagrams.length; i++, count++) {
            if (diagrams[i].getProject() != project) {
                return false;
            }
        }
        for (int i = 0; elements != null && i < elements.length; i++, count++) {
            if (elements[i].getProject() != project) {
                return false;
            }
        }
        return count > 0;
    }

    public boolean canRefactor(Project2 project, Diagram2[] diagrams) {
        return canRefactor(project, diagrams, null);
    }

    public boolean canRefactor(Project2 project, ModelElement3[] elements) {
        return canRefactor(project, null, elements);
    }

    public boolean canMoveTo(Project2 project, Diagram2[] diagrams, ModelElement3[] elements) {
        return canRefactor(project, diagrams, elements);
    }

    public boolean isMovable(Project2 project, Diagram2[] diagrams) {
        return canRefactor(project, diagrams, null);
    }

    public boolean isApplicable(Project2 project, Diagram2... diagrams) {
        return canRefactor(project, diagrams, null);
    }

    public void refactor(Component parent, RefactorContext context, Project2 project, Diagram2[] diagrams) {
        perform(parent, context, project, diagrams, null);
    }

    public void move(Component parent, RefactorContext context, Project2 project, Diagram2[] diagrams) {
        perform(parent, context, project, diagrams, null);
    }

    public void perform(Component parent, RefactorContext context, Project2 project, ModelElement3[] elements) {
        perform(parent, context, project, null, elements);
    }

    public void perform(Component parent, RefactorContext context, Project2 project, Diagram2[] diagrams, ModelElement3[] elements) {
        if (!canRefactor(project, diagrams, elements)) {
            return;
        }
        LanguageManager lang = LanguageManager.getInstance();
        Relation[] relations = references(project);
        Relation relation = relations.length == 1 ? relations[0]
                : (Relation) JOptionPane.showInputDialog(parent, lang.translate("Referenced project:"),
                        lang.translate(TITLE), JOptionPane.QUESTION_MESSAGE, null, relations, relations[0]);
        if (relation == null) {
            return;
        }
        Project2 linked = relation.resolveProject(project);
        File file = linked == null ? null : linked.getFile();
        Project2 target = new Project2(false, false);
        if (file == null || !target.open(file, false)) {
            Dialogs.showMessage(parent, lang.translate("The referenced project cannot be opened."), lang.translate(TITLE), JOptionPane.ERROR_MESSAGE);
            return;
        }
        ModelElement3[] roots = ModelCopier.collectRoots(elements == null ? new ModelElement3[0] : elements);
        Hashtable table = new Hashtable();
        for (ModelElement3 element : roots) {
            if (ModelCopier.duplicate(element, target.getModelRepository(), table) == null) {
                Dialogs.showMessage(parent, lang.translate("Failed to move model element") + " " + element.getName(), lang.translate(TITLE), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        ModelCopier.applyReferences(table);
        for (int i = 0; diagrams != null && i < diagrams.length; i++) {
            target.getDiagramModel().addDiagram(diagrams[i]);
        }
        if (!target.save(file, null)) {
            Dialogs.showMessage(parent, lang.translate("The referenced project cannot be saved."), lang.translate(TITLE), JOptionPane.ERROR_MESSAGE);
            return;
        }
        for (int i = 0; diagrams != null && i < diagrams.length; i++) {
            project.getDiagramModel().removeDiagram(diagrams[i]);
        }
        for (ModelElement3 element : roots) {
            element.delete(null);
        }
        if (context.getSource() instanceof Component) {
            ((Component) context.getSource()).repaint();
        }
    }

    private static Relation[] references(Project2 project) {
        RelationSet set = project.getReferencedProjects(false);
        return set == null ? new Relation[0] : set.getRelations();
    }
}
