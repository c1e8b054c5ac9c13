/*
 * Renders list entries that are EndpointSet objects by showing the target link's model with its
 * nickname and icon, reusing the base tree labeler's look.
 */
package app.dependents;

import java.awt.Component;

import javax.swing.JList;

import app.project.ElementLink;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;

class ModelListCellRenderer extends BaseNodeLabeler
{
	final ExplorerView view;

	ModelListCellRenderer(ExplorerView view)
	{
		this.view = view;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Any other value type throws ClassCastException, and the target must be non-null and have
		// a model.
		EndpointSet endpointSet = (EndpointSet)value;
		ElementLink link = endpointSet.getTarget();
		ModelElement3 model = link.getModel();
		// The endpoint set is passed along as the item's payload, so whoever reads the item can
		// get back to the full set of links.
		TreeItem item = new TreeItem(model.getNickname(), IconProvider.getInstance().getIcon(model), endpointSet);

		return super.getListCellRendererComponent(list, item, index, isSelected, cellHasFocus);
	}
}
