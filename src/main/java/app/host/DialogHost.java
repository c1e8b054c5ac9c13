package app.host;

import java.awt.Component;
import java.awt.Window;

import app.project.Project2;

public interface DialogHost {

    void initialize();

    void shutdown();

    /**
     * Returns defaultValue when the key has no value.
     */
    String getProperty(String key, String defaultValue);

    boolean isReady();

    boolean isEnabled();

    boolean contains(String name);

    void showMessage(String message);

    void setFlag(String name, boolean value);

    void showBindings(String title, ModelBinding[] bindings);

    /**
     * Same as the two-argument form, with the dialog placed relative to the given parent.
     */
    void showBindings(String title, ModelBinding[] bindings, Component parent);

    void setStatus(int status);

    void refresh();

    Window getWindow();

    void update();

    String getTitle();

    String getVersion();

    Project2 getProject();

    String getHomePath();

    /**
     * True when the user accepts the message.
     */
    boolean confirm(Component parent, String message);

    String getWorkspacePath();

    boolean isModified();

    /**
     * Takes the project explicitly, so it is not limited to the one from getProject.
     */
    String getProjectName(Project2 project);

    void setStatusText(String text);

    boolean isConnected();

    boolean isLoggedIn();

    String getLoginName();

    boolean isReadOnly();

    boolean isBusy();

    boolean isInteractive();

    void logInfo(String message);

    void logError(String message);

    void setBusy(boolean busy);

    void dispose();

    /** Opens the project file at the path in the host's project. */
    default void openFile(String path) {
        getProject().openFile(new java.io.File(path));
    }
}
