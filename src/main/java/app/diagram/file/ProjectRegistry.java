/*
 * Records projects in a static Vector that all instances share; null and already present projects
 * are ignored, and membership is checked by equals.
 */
package app.diagram.file;

import com.intellij.openapi.project.Project;

import java.util.Vector;

public class ProjectRegistry {
    private static Vector projects = new Vector();
    public void addProject(Project project){
        if (project  != null  && !projects.contains(project)){
            projects.add(project);
        }
    }

    public boolean containsProject(Project project){
        return projects.contains(project);
    }
}
