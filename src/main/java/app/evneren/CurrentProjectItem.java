/*
 * Combo-box entry for the open project, labelled with the project name followed by "(Current)".
 */
package app.evneren;

import app.project.Project2;

class CurrentProjectItem {

    private Project2 project;

    public CurrentProjectItem(final Project2 project) {
        this.project = project;
    }

    @Override
    public String toString() {
        return this.project.getName() + "(Current)";
    }

    /**
     * Equality compares the wrapped projects, so a newly built item matches the listed entry for
     * the same project.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof CurrentProjectItem) {
            return this.project.equals(((CurrentProjectItem) o).project);
        }

        return false;
    }

}
