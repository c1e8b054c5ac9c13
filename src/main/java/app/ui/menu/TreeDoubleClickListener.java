/*
 * Turns a left double-click on the selected, selectable tree row into the same accept that OK
 * performs.
 */
package app.ui.menu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.tree.TreeItem;
import app.model.ModelElement4;

//为tree添加鼠标事件, 快速关闭dialog
class TreeDoubleClickListener extends MouseAdapter
{
    final ElementTreeDialog dialog;

    TreeDoubleClickListener(ElementTreeDialog dialog)
    {
	this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent ev)
    {
	if (SwingUtilities.isLeftMouseButton(ev) && (ev.getClickCount() == 2))
	{
	    // Double-click selects a specific ME as set; this
	    // is like clicking "OK".
	    if (this.dialog.selectedRadio.isSelected())
	    {
		ModelElement4 me = this.dialog.getSelectedElement();
		if (me != null)
		{
		    TreePath path = this.dialog.tree.getPathForLocation(ev.getX(),ev.getY());
		    if (path != null)
		    {
			Object $ln = path.getLastPathComponent();
			// Only ElementNode rows qualify, which covers every node that addNodes creates.
			if ($ln instanceof ElementNode)
			{
			    ElementNode node = (ElementNode) $ln;
			    Object $uo = node.getUserObject();
			    if ($uo instanceof TreeItem)
			    {
				TreeItem item = (TreeItem) $uo;
				// The identity check against the selected element makes sure the clicked row is
				// the selection itself. Clicks on another row, or on empty space where the path is
				// null, do nothing.
				if (item.getValue() == me)
				    this.dialog.accept();
			    }
			}
		    }
		}
	    }
	}
    }
}
