package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The gradient fill radio shows the gradient's fields. */
class GradientFillListener implements ActionListener {

	final ShapeStyleDialog owner;

	GradientFillListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.showFillCard();
	}
}
