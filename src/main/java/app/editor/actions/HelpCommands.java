package app.editor.actions;

/**
 * The help menu commands of the host workbench.
 */
public interface HelpCommands {
    void customizeUi();
    void openHomePage();
    void showAbout();
    void showHelpContents();
    void showMouseGestures();
    void showOnlineSupport();
    void showOnlineUserGuide();
}
