package app.projectref;

import app.project.Project2;

/** The projects that a project refers to directly (its first level referenced projects). */
public interface ProjectReferences {

    ProjectReference[] getReferences();

    /** True when the project is one that the current project refers to directly. */
    static boolean isReferenced(Project2 project, Project2 currentProject) {
        ProjectReferences references = currentProject.getReferencedProjects(false);
        if (references != null) {
            for (ProjectReference reference : references.getReferences()) {
                if (reference.resolve(currentProject) == project) {
                    return true;
                }
            }
        }
        return false;
    }
}
