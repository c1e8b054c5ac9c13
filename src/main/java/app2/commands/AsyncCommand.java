package app2.commands;

import java.awt.Component;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JTree;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * The commands that the model and diagram trees' menus send to their action handler
 * ({@link app.galriza.DiagramActionHandler} extends this). Each acts on the elements selected in
 * the tree the menu was opened on; a Component argument is the window the request came from.
 */
public interface AsyncCommand {

    // ----- the selected elements

    void applyElements(ModelElement3[] elements, JTree tree);

    void browseElements(ModelElement3[] elements, JTree tree);

    void expandElements(ModelElement3[] elements, JTree tree);

    void filterElements(ModelElement3[] elements, JTree tree);

    void hideElements(ModelElement3[] elements, JTree tree);

    void deleteModels(ModelElement3[] elements, JTree tree);

    void delegate(ModelElement3[] elements);

    void copy(ModelElement3 element);

    void remove(ModelElement3 element);

    void move(ModelElement3[] elements, Component source);

    void modify(Component source, Diagram2[] diagrams, Diagram2 current, ModelElement3[] elements);

    boolean canCreateView(ModelElement3 element);

    // ----- the selected diagrams

    void applyItems(Diagram2[] diagrams);

    void deleteItems(Diagram2[] diagrams);

    void removeElements(Diagram2[] diagrams);

    void showElements(Diagram2[] diagrams, Component source);

    void openComponent(Diagram2 diagram, JComponent component);

    void handleNode(DiagramElement node, JTree tree);

    void openElement(DiagramElement element, JTree tree);

    Diagram2 getActiveDiagram();

    boolean hasActiveDiagram();

    boolean isCreateViewEnabled();

    // ----- the tree

    void collapseTree(JTree tree);

    void expandTree(JTree tree);

    void filterTree(JTree tree);

    void sortTree(JTree tree);

    void refreshTree(JTree tree);

    void toggleLock(JTree tree);

    void refresh();

    void clearSelection();

    void selectDiagrams(Diagram2[] diagrams);

    void selectModelElements(ModelElement3[] elements);

    void selectProjects(Project2[] projects);

    // ----- the project

    void updateToCode(Project2 project, JTree tree);

    void forceUpdateToCode(Project2 project, JTree tree);

    void configureProgrammingLanguage(Component source);

    void manageProject(Component source);

    void manageReferencedProject(Component source);

    void manageReferencedProjects(Component source);

    void showHiddenRelationships(ModelRepository2 repository, Component source);

    void showViewlessElements(ModelRepository2 repository, Component source);

    boolean canOpen(File file);

    // ----- team work

    void commit(Component source, Diagram2[] diagrams, Diagram2 current, ModelElement3[] elements);

    /** Commits the whole project, as the commit with no diagram or element picked does. */
    default void commit(Component source) {
        commit(source, null, null, null);
    }

    void handleExport(Component source, Diagram2[] diagrams, Diagram2 current, ModelElement3[] elements);

    void analyze(Diagram2[] diagrams, Component source);

    void editNickname(Diagram2 diagram, Component source);

    void showVisualHistory(Diagram2 diagram);

    boolean canCommit();

    boolean isCommitEnabled();

    boolean canViewHistory(Project2 project);

    boolean isHistoryEnabled(Project2 project);

    boolean isUnderVersionControl(Project2 project);
}
