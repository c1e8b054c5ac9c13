package app.svn2;

import java.awt.Component;

/**
 * Interface to get info about the Project to log into from the user.
 */
public interface ProjectPrompt {

    /**
     * Returns null when the user cancels, as the default implementation does.
     */
    ProjectInfo promptProject(String url);

    void applyProject(ProjectInfo vp);

    Component getComponent();

}
