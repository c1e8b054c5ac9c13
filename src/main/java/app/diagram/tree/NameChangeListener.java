/*
 * One instance is created lazily and shared by all the association-end attributes of a
 * DiagramElementNode. It refreshes that node's structure when an attribute is renamed or
 * re-nicknamed, and only while the options are enabled.
 */
package app.diagram.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameChangeListener
implements PropertyChangeListener
{
	final DiagramElementNode owner;
	
	NameChangeListener(DiagramElementNode owner) {
		this.owner = owner;
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		// when an attribute's name or nickname changes, refresh the owner node
		if (owner.options.getEnabled() == true) {
			String pname = evt.getPropertyName();
			if ("name".equals(pname)==true || "nickname".equals(pname)==true) {
				owner.fireStructureChanged();
			}
		}
	}
}
