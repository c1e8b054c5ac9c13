/*
 * Asks for one project, given a parent component and a status.
 */
package app.checkout;

import java.awt.Component;

import app.checkin.serial.TeamworkItem;

public interface ProjectChooser {

	TeamworkItem chooseProject(Component parent, ProjectStatus status);
	
}
