package app.editor.actions;

/**
 * The print, image export and project properties commands of the host workbench.
 */
public interface ImageCommands {
    boolean hasSelection();
    void exportActiveDiagramAsImage();
    void exportDiagramsAsImage();
    void exportSelectionAsImage();
    void printDiagrams();
    void showProjectProperties();
}
