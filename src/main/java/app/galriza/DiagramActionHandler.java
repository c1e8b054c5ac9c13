package app.galriza;

import java.awt.Component;
import java.io.File;

import javax.swing.JComponent;

import app.codesync4.FileNode2;
import app.view.IdeController;
import app.diagram.DiagramItem;
import app2.diagramitems.ItemSpec;
import app.project.Project2;
import app.model.ElementKey;
import app2.model.ElementKey2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StateMachine2;
import app2.model.CharacterSet;
import app.model.ModelElement2;
import app2.commands.AsyncCommand;
import app.settings.ModelSettings;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * Actions the diagram and model views send to their controller; each Component argument is the
 * view the request came from.
 */
public interface DiagramActionHandler extends AsyncCommand {
    /** Opens the one element, as openElements does. */
    default void openElement(ModelElement3 element) {
        openElements(new ModelElement3[] { element }, null);
    }

    /** Shows the diagram element selected on its diagram, as opening it from a tree does. */
    default void select(DiagramElement element, Component source) {
        openElement(element, source instanceof javax.swing.JTree ? (javax.swing.JTree) source : null);
    }

    void editElement(DiagramElement target, Component source);

    void openElements(ModelElement3[] elements, Component source);

    void deleteElements(ModelElement3[] elements, Component source);

    default void deleteItems(ModelElement3[] elements, Component source) {
        deleteElements(elements, source);
    }

    void openProject(Project2 project, Component source);

    void closeProject(Project2 project, Component source);

    void saveProject(Project2 project, Component source);

    void renameProject(Project2 project, Component source);

    void copyElements(ModelElement3[] source, Component sourceView);

    void cutElements(ModelElement3[] source, Component sourceView);

    void pasteElements(ModelElement3[] source, Component sourceView);

    void selectInDiagram(ModelElement3[] source, Component sourceView);

    /** The dialog that picks, among the views of the model elements, the one to select in its diagram. */
    default void showSelectionDialog(Component parent, Diagram2[] diagrams, DiagramElement[] elements, ModelElement3[] modelElements) {
        selectInDiagram(modelElements, parent);
    }

    void showProperties(ModelElement3[] source, Component sourceView);

    void exportElements(ModelElement3[] source, Component sourceView);

    void removeDiagramElements(DiagramElement[] elements, Component source);

    /**
     * hotkey is the key character that triggered the shortcut.
     */
    void runShortcut(DiagramElement[] elements, Component source, char hotkey);

    void undo(Component source);

    boolean canUndo();

    void redo(Component source);

    boolean canRedo();

    /**
     * All three arrays describe the current selection the menu is built for.
     */
    void showContextMenu(Component source, Diagram2[] diagrams, DiagramElement[] elements, ModelElement3[] modelElements);

    boolean canCopy();

    void zoomIn(Component source);

    boolean canZoomIn();

    void zoomOut(Component source);

    boolean canZoomOut();

    void zoomFit(Component source);

    boolean canZoomFit();

    void printDiagram(Component source);

    boolean canPrint();

    void exportImage(Component source);

    boolean canExportImage();

    void alignElements(Component source);

    boolean canAlign();

    void selectElement(ModelElement3 element);

    void showSettings(Component source);

    void addItems(DiagramItem[] items, Component source);

    void addItemsTo(DiagramItem[] items, Diagram2 diagram, Component source);

    void removeItems(DiagramItem[] items, Component source);

    Diagram2 getCurrentDiagram();

    void openProjects(Project2[] projects);

    void openDiagrams(Diagram2[] diagrams);

    void markElements(ModelElement3[] elements);

    void selectDiagramElements(DiagramElement[] elements);

    void refreshAll();

    void closeDiagrams(Diagram2[] diagrams);

    void saveDiagrams(Diagram2[] diagrams);

    void activateDiagrams(Diagram2[] diagrams);

    void showDiagram(Diagram2 diagram, JComponent source);

    void showDiagrams(Diagram2[] diagrams, Component source);

    void reload(Component source);

    void moveFiles(FileNode2[] files, Diagram2 target, Component source);

    void removeFiles(FileNode2[] files, Component source);

    void openFiles(FileNode2[] files, Component source);

    void showHelp(Component source);

    IdeController getIdeController();

    boolean hasUnsavedChanges();

    boolean canEditElement(ModelElement3 element);

    void lockElements(ModelElement3[] elements);

    boolean isReadOnly();

    String resolveName(String name);

    String getProjectName(Project2 project);

    void focusElement(ModelElement3 element);

    void hideDiagrams(Diagram2[] source);

    /**
     * Resolves the symbol set tied to a hotkey character.
     */
    CharacterSet lookupSymbol(char hotkey);

    void openDiagramWindow(Component source);

    void openRepository(ModelRepository2 repository, Component source);

    void closeRepository(ModelRepository2 repository, Component source);

    void renameDiagram(Diagram2 diagram, Component source);

    void importElements(ModelElement3[] source, Component sourceView);

    boolean isValidName(String name);

    boolean isSupportedFile(File file);

    void quit();

    void duplicateDiagrams(Diagram2[] diagrams, Component source);

    void locateElement(Component source, ModelElement3 element, Diagram2 diagram);

    /**
     * Places item, drawn as symbol for characterId, into diagram.
     */
    void insertItem(Component source, ItemSpec item, String symbol,
                    String characterId, Diagram2 diagram);

    ModelSettings getModelSettings();

    void editModelElements(ModelElement2[] elements, Component source);

    void openDiagram(Diagram2 diagram);

    void closeDiagram(Diagram2 diagram);

    void showElement(DiagramElement elem);

    void deleteElement(ModelElement3 elem);

    void setStatus(String status);

    boolean canOpenProject(Project2 project);

    boolean canCloseProject(Project2 project);

    /**
     * Two overloads take different key types; both apply the key within the given project.
     */
    void updateKey(ElementKey2 key, Project2 project);

    void updateElementKey(ElementKey key, Project2 project);

    boolean confirmExit(Component source);
    
    void showAbout();

    void showStateMachine(StateMachine2 machine);

    /*
     * The diagram navigator's requests, under the names it sends them.
     */
    default void removeElements(DiagramElement[] elements, Component source) {
        removeDiagramElements(elements, source);
    }

    default void selectElements(DiagramElement[] elements) {
        selectDiagramElements(elements);
    }

    void copyDiagrams(Diagram2[] diagrams);

    void cutDiagrams(Diagram2[] diagrams);

    void exportDiagrams(Diagram2[] diagrams);

    default void exportDiagrams(Diagram2[] diagrams, Component source) {
        exportDiagrams(diagrams);
    }

    /** Exports the selected diagrams and the model elements of the selected diagram elements. */
    default void exportSelection(Component source, Diagram2[] diagrams, DiagramElement[] elements, ModelElement3[] modelElements) {
        exportDiagrams(diagrams);
        java.util.List<ModelElement3> models = new java.util.ArrayList<ModelElement3>();
        for (DiagramElement element : elements) {
            if (element.getModelElement() != null) {
                models.add(element.getModelElement());
            }
        }
        if (modelElements != null) {
            models.addAll(java.util.Arrays.asList(modelElements));
        }
        if (!models.isEmpty()) {
            exportElements(models.toArray(new ModelElement3[models.size()]), source);
        }
    }

    void deleteItems(Diagram2[] diagrams);

    /** Deletes the diagrams, as deleteItems does. */
    default void deleteElements(Diagram2[] diagrams) {
        deleteItems(diagrams);
    }

    /*
     * The navigator's menus: a new diagram, or a new entity relationship diagram, showing the
     * elements; the code synchronization settings.
     */
    void formDiagram(ModelElement3[] elements, Component source);

    void formERDiagram(ModelElement3[] elements, Component source);

    void customizeCodeSynchronization();

    default void openDiagramIn(Diagram2 diagram, JComponent source) {
        showDiagram(diagram, source);
    }

    default void openInFrame(Diagram2[] diagrams, Component source) {
        showDiagrams(diagrams, source);
    }

    /** The path of the file the project is kept in; null for one not kept in a file. */
    default String resolveProjectPath(Project2 project) {
        File file = project.getProjectFile();
        return file == null ? null : file.getAbsolutePath();
    }
    // ----- the selection the trees hand on (the class browser's and the model explorer's names) -----

    /** The model elements selected in a tree. */
    void selectionChanged(ModelElement3[] elements);

    default void elementsSelected(ModelElement3[] elements) {
        selectionChanged(elements);
    }

    /** The diagrams selected in a tree. */
    void diagramsSelected(Diagram2[] diagrams);

    /** The projects selected in a tree. */
    void projectsSelected(Project2[] projects);

    /** Nothing that the handler acts on is selected in the tree any more. */
    void reset();

    default void selectionCleared() {
        reset();
    }

    /** The name of the repository (the source) the project is kept in, shown above the tree. */
    String getSourceOf(Project2 project);

    default String getRepositoryName(Project2 project) {
        return getSourceOf(project);
    }

    /** Shows the properties of the selection in the window. */
    void bindTo(Component window);

    // ----- what the model tree's menus ask of their controller -----

    /** The diagram open in the active editor, or null. */
    Diagram2 getActiveDiagram();

    default Diagram2 getActiveView() {
        return getActiveDiagram();
    }

    default Diagram2 getDiagram() {
        return getActiveDiagram();
    }

    boolean hasDiagramFor(ModelElement3 element);

    Project2 getProject();

    boolean isConnected();

    boolean isOnline();

    void lockElements(ModelElement3[] elements, Component source);

    void unlockDbTables(ModelElement3[] elements, Component source);

    void moveElements(ModelElement3[] elements, Component source);

    void duplicateToCurrent(ModelElement3[] elements, Component source);

    void duplicateToOther(ModelElement3[] elements, Component source);

    void delete(ModelElement3 element);

    void publish(ModelElement2[] elements, Component source);

    void showPopup(ModelElement3[] elements, Component source);

    boolean isDiagramActive();

    /** Whether the controller is ready to open elements. */
    boolean isReady();

    boolean isHistoryAvailable(Project2 project);

    void openElement(DiagramElement element);

    void openElementIn(DiagramElement element, Component source);

    void openModelElement(ModelElement3 element);

    /** Opens the diagram elements (or, with none, the diagrams) in the editor. */
    void openElements(Component source, Diagram2[] diagrams, DiagramElement[] elements, ModelElement3[] modelElements);

    void invokeOnElements(FileNode2[] files, Diagram2 diagram, Component source);

    void openLanguageConfig(Component source);

    void openHiddenRelationships(ModelRepository2 repository, Component source);

    void openViewless(ModelRepository2 repository, Component source);

    /** Shows the model elements in the views that hold them. */
    void showElements(ModelElement3[] elements);

    void openView(ModelElement3 element);

    void openDialog(Component source);

    void configureLanguage(Component source);

    // code synchronization and instant reverse
    void updateToCode(Component source);

    void forceUpdateToCode(Component source);

    void updateAllToCode(Component source);

    void forceUpdateAllToCode(Component source);

    void browseCode(ModelElement3[] elements, Component source);

    void analyze(Diagram2[] diagrams, Component source);

    void reverseToNewDiagram(app.model.ModelItem[] items, Component source);

    void reverseToDiagram(app.model.ModelItem[] items, Diagram2 diagram, Component source);

    void reverseToRepository(app.model.ModelItem[] items, Component source);

    void reverseFilesToNewDiagram(FileNode2[] files, Component source);

    void reverseFilesToDiagram(FileNode2[] files, Diagram2 diagram, Component source);

    void reverseFilesToRepository(FileNode2[] files, Component source);

    // teamwork
    boolean isTeamworkProject(Project2 project);

    boolean hasHistory(Project2 project);

    boolean canShowHistory(Project2 project);

    void showHistory(String elementId);

    boolean canOpenTeamworkClient();

    boolean canUpdate();

    boolean canTag();

    boolean canBranch();

    boolean canMerge();

    boolean canSwitch();

    boolean canRevert();

    void lock(BaseTreeView view);

    void tag(BaseTreeView view);

    void branch(BaseTreeView view);

    void merge(BaseTreeView view);

    void switchBranch(BaseTreeView view);

    void revertLocal(BaseTreeView view);

    void showDiff(BaseTreeView view);

    /** Reverses the code of the tree's selection (the navigator tool bar's reverse button). */
    void reverse(BaseTreeView view);

    /** Reverses the operation into a sequence diagram: the one given, or a new one when null. */
    /** The model of the handler's project, where code and nicknames are read; null without a project. */
    default app.model.ModelRepository2 getProjectContext() {
        app.project.Project2 project = getProject();
        return project == null ? null : project.getModelRepository();
    }

    default app.model.ModelRepository2 getNicknameContext() {
        return getProjectContext();
    }

    void reverseToSequenceDiagram(BaseTreeView view, ModelElement3 operation, Diagram2 diagram);

    /**
     * Reverses a method of the class browser into a sequence diagram: the given interaction
     * diagram, or a new one when diagram is null.
     */
    void reverseMemberToSequenceDiagram(BaseTreeView view, app.browser3.MemberWrapper member, Diagram2 diagram);

    void showUseCaseDescription(ModelElement3 useCase);
}
