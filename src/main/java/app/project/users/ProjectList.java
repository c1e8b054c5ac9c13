/*
 * Wrapper over a caller-supplied list of ProjectUser entries that keeps the list itself, so
 * changes made through either side are seen by both. The user methods are aliases of the project
 * methods.
 */
package app.project.users;

import java.util.List;

import app.checkin.serial.ProjectUser;

public class ProjectList {

    private final List projects;

    public ProjectList(List aList) {
        this.projects = aList;
    }

    public void addProject(ProjectUser aBranch) {
        projects.add(aBranch);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list.
     */
    public ProjectUser getProject(int aIndex) {
        return (ProjectUser) projects.get(aIndex);
    }

    public int indexOfProject(ProjectUser aBranch) {
        return projects.indexOf(aBranch);
    }

    /**
     * Removes only the first equal entry.
     */
    public void removeProject(ProjectUser br) {
        projects.remove(br);
    }

    public int getProjectCount() {
        return projects.size();
    }

    /**
     * Returns a new array on each call.
     */
    public ProjectUser[] getProjects() {
        ProjectUser[] bs = new ProjectUser[getProjectCount()];
        projects.toArray(bs);
        return bs;
    }

    public int getUserCount() {
        return getProjectCount();
    }

    public ProjectUser[] getUsers() {
        return getProjects();
    }

    public void clearProjects() {
    	projects.clear();
    }
}
