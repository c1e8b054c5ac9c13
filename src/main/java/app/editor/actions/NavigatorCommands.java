package app.editor.actions;

/**
 * The find, jump and bookmark commands of the host workbench.
 */
public interface NavigatorCommands {
    void find();
    void jumpToDiagram();
    void jumpToElement();
    void jumpToElementInActiveDiagram();
    void openBookmarkDialog();
    void openLink();
    void organizeBookmarks();
}
