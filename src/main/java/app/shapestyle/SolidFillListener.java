package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The solid fill radio shows the solid fill's fields. */
class SolidFillListener implements ActionListener {

	final ShapeStyleDialog owner;

	SolidFillListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.showFillCard();
	}
}
