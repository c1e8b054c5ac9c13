/*
 * Picks a new project item to switch to; the handlers here return null on cancel or error.
 */
package teamwork.ui;

import java.awt.Component;

import app.sync2.TeamworkManager;

public interface SwitchHandler {
    public ProjectItem switchTo(Component parent, TeamworkManager tm, ProjectItem item);
}
