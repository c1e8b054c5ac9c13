package app.editor.actions;

/**
 * The project import, export and quality check commands of the host workbench.
 */
public interface UmlTools {
    void exportProject();
    void importProject();
    void runQualityCheck();
}
