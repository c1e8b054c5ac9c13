/*
 * Asks the tree's controller to show the use case description of the menu's element when the
 * description item is clicked.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class UseCaseDescriptionListener
		implements ActionListener {

	final UseCaseDescriptionMenu owner;

	UseCaseDescriptionListener(UseCaseDescriptionMenu owner) {

		this.owner = owner;
	}

	/**
	 * Shows the use case description of the element.
	 */
	public void actionPerformed(ActionEvent e) {

		owner.tree.getController().showUseCaseDescription(owner.element);
	}

}
