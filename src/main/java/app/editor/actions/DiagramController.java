/*
 * Contract for controlling one diagram editor. It covers document state (dirty, read-only),
 * saving, closing and refreshing, undo and redo, clipboard and selection operations, and zoom. It
 * gives access to the editor's model of code elements. It also lists the workbench commands the
 * IDE menus run through the controller, such as code generation, import, export, documentation and
 * option dialogs; only generateCode takes an argument, a path.
 */
package app.editor.actions;

public interface DiagramController {

    void refresh();

    void save();

    void close();

    boolean isDirty();

    boolean isReadOnly();

    void undo();

    void redo();

    void clearSelection();

    void cut();

    void copy();

    void paste();

    /**
     * Takes a Callback whose single invoke method has no arguments and no result; what triggers it
     * is left to the implementation.
     */
    void setCallback(Callback callback);

    void selectAll();

    void delete();

    void zoomIn();

    /** The editor's model of the code elements it shows, which saves them and refreshes their documents. */
    EditorModel getEditorModel();
    // The workbench commands that the IDE menu actions run through the controller.
    void generateCode(String path);
    void configureRequirements();
    void configureRoundTrip();
    void configureTaggedValueEnums();
    void configureUserStoryTaggedValues();
    void customizeUseCaseRanks();
    void editStereotypes();
    void exportActiveDiagramToExcel();
    void exportAlvoTor();
    void exportBpmn();
    void exportDiagramElementFormat();
    void exportExcel();
    void exportXmi();
    void exportXml();
    void exportXpdl();
    void generateHtmlDoc();
    void generatePdfDoc();
    void generateRestApi();
    void generateWordDoc();
    void importAlvoTor();
    void importArchi();
    void openDocComposer();
    void publishProject();
    void reverseCode();
    void reverseDdl();
    void runSimulation();
    void showAltaLix();
    void showApplicationOptions();
    void showDefaultTaggedValues();
    void showProjectLookups();
    void showProjectOptions();
    void showSavedPasswords();
    void showStoryboard();
    void showUseCaseNoteList();
    void showUseCaseScheduling();
    void showVisualDiff();
    void syncToServer();
}
