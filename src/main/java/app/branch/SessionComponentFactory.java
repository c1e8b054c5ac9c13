/*
 * Creates a NameMatcher from a project session and a component, through its single method.
 */
package app.branch;

import java.awt.Component;

import app.vcs.model.NameMatcher;
import teamwork.update.ProjectContext;

interface SessionComponentFactory {
    NameMatcher createComponent(ProjectContext session, Component component);
}
