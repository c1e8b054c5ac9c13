/*
 * Repaints the owning box when its node reports a change to the "name" property; other properties
 * are ignored.
 */
package app.textnode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameListener
implements PropertyChangeListener {

	final TextNodeBox owner;

	NameListener(TextNodeBox owner) {

		this.owner = owner;
		}


	public void propertyChange(PropertyChangeEvent e) {
		if ("name".equals(e.getPropertyName())) {
			owner.repaint();
			}
		}

	}
