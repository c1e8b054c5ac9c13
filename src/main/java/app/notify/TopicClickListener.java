/*
 * Opens the topic under a single left click by handing the matching item to the owner's
 * selectTopic.
 */
package app.notify;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class TopicClickListener extends MouseAdapter
{
	final RevisionListModel		model;
	final SelriTiaTopicsPanel	panel;

	TopicClickListener(SelriTiaTopicsPanel panel, RevisionListModel model)
	{
		this.panel = panel;
		this.model = model;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1)
		{
			// A negative index means the click hit no row.
			int modelIndex = panel.topicList.indexAt(e.getPoint());
			if (modelIndex >= 0)
			{
				// The row index is looked up in the model's visible items, not in the panel's full
				// topicItems list.
				ShareContent item = model.getVisibleItems().get(modelIndex);
				panel.owner.selectTopic(item);
			}
		}
	}
}
