/*
 * List renderer that shows Project2 entries by their display name and passes every other value to
 * the default renderer unchanged.
 */
package app.editor.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.project.Project2;

class ModelElementCellRenderer extends DefaultListCellRenderer {

	ModelElementCellRenderer(ModelBrowserPanel modelbrowserpanel)
	{
		super();
		owner = modelbrowserpanel;
	}

	public Component getListCellRendererComponent(JList jlist, Object obj, int i, boolean flag, boolean flag1)
	{
		return super.getListCellRendererComponent(jlist, labelFor(obj), i, flag, flag1);
	}

	private Object labelFor(Object obj)
	{
		if(obj instanceof Project2) {
			String desc = ((Project2)obj).getDisplayName();
			// Compared by identity with the owner's current project; the suffix has no space, so
			// "Demo" becomes "Demo(Current)".
			if(obj == owner.project.getCurrent())
				desc += "(Current)";
			return desc;
		}
		return obj;
	}

	final ModelBrowserPanel owner;
}
