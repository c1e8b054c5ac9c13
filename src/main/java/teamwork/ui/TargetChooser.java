/*
 * Strategy for picking a repository target item, given a manager and an owner component.
 */
package teamwork.ui;

import java.awt.Component;

import app.sync2.TeamworkManager;

interface TargetChooser {

	ItemType choose(TeamworkManager context, Component owner);

}
