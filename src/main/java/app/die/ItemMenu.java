package app.die;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JMenu;

import ui.model.MenuModel;

/**
 * Menu that is rebuilt whenever the observed object changes.
 */
public class ItemMenu extends JMenu implements Observer {

	MenuModel model;
	private Component parent;
	/**
	 * The listener is built while the field is set up, so it runs before any constructor body.
	 */
	private ActionListener listener = new PreviewOpenListener(this);
	
	/**
	 * Only a separator is added back. No items are rebuilt from the model here.
	 */
	private void rebuild() {
		this.removeAll();
		this.addSeparator();
	}

	/**
	 * This method is called whenever the observed object is changed. An
	 * application calls an <tt>Observable</tt> object's
	 * <code>notifyObservers</code> method to have all the object's
	 * observers notified of the change.
	 *
	 * @param   o     the observable object.
	 * @param   arg   an argument passed to the <code>notifyObservers</code>
	 *                 method.
	 */
	public void update(Observable o, Object arg) {
		this.rebuild();
	}

}
