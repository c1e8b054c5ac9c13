/*
 * Both arguments are cast to ProjectUser, so any other object throws ClassCastException; names
 * such as "Ann" and "ann" compare as equal.
 */
package app.project.users;

import java.util.Comparator;

import app.checkin.serial.ProjectUser;

// Sorts project users by user name, ignoring case.
class BranchNameComparator implements Comparator {

	final ProjectsTableModel owner;

	BranchNameComparator(ProjectsTableModel aProjectsTableModel) {
		owner = aProjectsTableModel;
	}

    public int compare(Object o1, Object o2) {
        ProjectUser item1 = (ProjectUser) o1;
        ProjectUser item2 = (ProjectUser) o2;
        return item1.getUserInfo().getName().compareToIgnoreCase(item2.getUserInfo().getName());
    }
}
