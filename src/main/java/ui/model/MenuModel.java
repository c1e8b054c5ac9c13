package ui.model;

import java.util.Observable;

import app.diagram7.Perspective;

/**
 * The perspective chosen from a perspective menu; choosing one tells the menus that observe it.
 */
public class MenuModel extends Observable {

	public void select(Perspective perspective) {
		setChanged();
		notifyObservers(perspective);
	}
}
