/*
 * Holds one CvsClient in a static field shared by the whole process; it is null until setProject
 * is called.
 */
package app.config;

import app.cvs.CvsClient;

public abstract class ProjectHolder {

    private static CvsClient project;

    public static void setProject(CvsClient project) {
        ProjectHolder.project = project;
    }

    public static CvsClient getProject() {
        return project;
    }

}
