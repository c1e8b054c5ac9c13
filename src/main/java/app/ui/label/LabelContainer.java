package app.ui.label;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import app.items.ItemProvider;
import app.items.Node2;

/**
 * Item provider for a DiagramLabel; it exposes the label's component as its only child node.
 */
class LabelContainer extends ItemProvider
{
	final DiagramLabel label;

	LabelContainer(DiagramLabel label)
	{
		this.label = label;
	}

	public List<Node2> getNodes()
	{
		List<Node2> list = new ArrayList<Node2>();

		JComponent c = label.getComponent();

		if(c instanceof Node2)
		{
			list.add((Node2)c);
		}

		// Returns null instead of an empty list when the component is not a Node2.
		return list.isEmpty() ? null : list;
	}
}
