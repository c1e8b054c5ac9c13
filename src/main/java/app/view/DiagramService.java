package app.view;

import java.awt.Frame;

import app.codesync.AbstractCodeElement;

/**
 * The UML side's model service as the IDE's actions call it: it selects the elements of the
 * IDE's files in the model or in a diagram, and updates the model from the IDE's items, files or
 * whole document (the current code document of the project).
 */
public interface DiagramService {

    void selectInModel(Object[] elements);

    void selectInDiagram(Object[] elements);

    /** The IDE's select-in-model request (sync.actions.SelectModelAction): selectInModel. */
    default void selectElements(Object[] elements) {
        selectInModel(elements);
    }

    /** The IDE's show-in-diagram request (sync.actions.SelectInDiagramAction): selectInDiagram. */
    default void showInDiagram(Object[] elements) {
        selectInDiagram(elements);
    }

    /** Updates the model from the items: an array of the IDE's items, or one item for the whole project. */
    void updateItems(Object items, AbstractCodeElement document, boolean showProgress);

    void updateNodeObjects(Object[] items, AbstractCodeElement document, boolean showProgress);

    void updateDocument(Frame owner, AbstractCodeElement document, boolean showProgress);

    /** As updateDocument; the last argument asks for the update though no editor pane is open. */
    void updateDocument(Frame owner, AbstractCodeElement document, boolean showProgress, boolean withoutEditor);

    /** Brings the model up to date with the IDE's project, as after a sync. */
    void refreshModel();

    /** Updates the model from the IDE's items, under the name the IDE's actions call it by. */
    default void updateElements(Object[] items, AbstractCodeElement document, boolean showProgress) {
        updateItems(items, document, showProgress);
    }

    /** Updates the model from one item for the whole project (its name and path). */
    default void updateProject(Object project, AbstractCodeElement document, boolean showProgress) {
        updateItems(project, document, showProgress);
    }

    /** Updates the model from the IDE's folders (packages), as updateNodeObjects does. */
    default void updateFiles(Object[] files, AbstractCodeElement document, boolean showProgress) {
        updateNodeObjects(files, document, showProgress);
    }
}
