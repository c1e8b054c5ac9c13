/*
 * Adds a separator placed after the "after" id if given, otherwise before the "before" id,
 * otherwise at the end; it has no state to refresh.
 */
package app.menu.contrib;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.Separator;

import app.xml.XmlElement;

public class SeparatorDefinition extends ContributionDef {

	public SeparatorDefinition(XmlElement xa) {
		super(xa);
	}

	@Override
	public void contribute(IContributionManager menu) {
		Separator s = new Separator();
		if (afterId != null) {
			menu.insertAfter(afterId, s);
		}
		else if (beforeId != null) {
			menu.insertBefore(beforeId, s);
		}
		else {
			menu.add(s);
		}
	}
	@Override
	public void update(Object selection) {
		//nothing to do
		
	}
}
