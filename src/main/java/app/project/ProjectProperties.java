package app.project;

import java.util.Properties;

import app2.project.ProjectPropertyStore;

/**
 * The named text properties of a project, which the XMI export writes ("projectProperties") and
 * its import reads back.
 */
public class ProjectProperties extends Properties implements ProjectPropertyStore {
}
