/*
 * Forwards each action event of the radio item to invoke2, which writes the choice to its model.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadioItemActionListener implements ActionListener {

	final ActionRadioItem item;

	RadioItemActionListener(ActionRadioItem item) {
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		item.invoke2();
	}

}
