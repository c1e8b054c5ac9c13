/*
 * Rebuilds the dialog's whole tree on each filter change, which also discards any children that
 * were loaded on expansion.
 */
package app.ui.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

// 过滤条件改变时, 刷新tree
class FilterChangeListener2 implements PropertyChangeListener
{
    final ElementTreeDialog dialog;

    FilterChangeListener2(ElementTreeDialog dialog)
    {
	this.dialog = dialog;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
	this.dialog.refreshTree();
    }
}
