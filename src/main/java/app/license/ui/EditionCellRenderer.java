/*
 * Renders the edition combo box entries. Each raw edition name goes through Edition.mapEditionName
 * and is then turned into a display string with a fixed product prefix; the model keeps the raw
 * value.
 */
package app.license.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class EditionCellRenderer extends DefaultListCellRenderer {

	final ConnectPanel connectPanel;

	EditionCellRenderer(ConnectPanel connectpanel) {
		super();
		connectPanel = connectpanel;
	}

	@Override
	public Component getListCellRendererComponent(JList jlist, Object obj, int i, boolean flag, boolean flag1) {
		return super.getListCellRendererComponent(jlist, displayName(app.config2.Edition.mapEditionName((String) obj)),
				i, flag, flag1);
	}

	/**
	 * The four known full edition names drop the word Edition, so "Standard Edition" becomes the
	 * prefix plus " Standard". Any other name is appended unchanged after a space.
	 */
	private String displayName(String edName) {
		String prefix = "Orion Designer";
		if ("Enterprise Edition".equals(edName)) // NOI18N
		{
			return prefix + " Enterprise";
		} else if ("Professional Edition".equals(edName)) // NOI18N
		{
			return prefix + " Professional";
		} else if ("Standard Edition".equals(edName)) // NOI18N
		{
			return prefix + " Standard";
		} else if ("Modeler Edition".equals(edName)) // NOI18N
		{
			return prefix + " Modeler";
		} else {
			return prefix + " " + edName;
		}
	}
}
