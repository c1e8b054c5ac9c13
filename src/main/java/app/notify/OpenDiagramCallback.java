/*
 * Handles the result of opening the current view's diagram: it fills the panel's topic list with
 * the diagram's topics, or with the topics of one selected element when the view points at an
 * element.
 */
package app.notify;

import com.vp.selritia.model.TWKDiagram;
import com.vp.selritia.model.TWKSelriTiaSelectDiagramElementResultData;
import com.vp.selritia.model.TWKSelritiaOpenDiagramResultData;
import com.vp.selritia.model.TWKTopicSummary;

import app.selritia.request.Callback;
import app.teamwork3.SelritiaClient;
import app.teamwork3.InvalidSessionException;
import app.util.Logger;

class OpenDiagramCallback implements Callback<TWKSelritiaOpenDiagramResultData>
{
	final SelriTiaTopicsPanel		panel;
	final ElementItem		element;
	final SelritiaClient	diagramSession;

	OpenDiagramCallback(SelriTiaTopicsPanel panel, ElementItem element, SelritiaClient diagramSession)
	{
		this.panel = panel;
		this.element = element;
		this.diagramSession = diagramSession;
	}

	public void onSuccess(TWKSelritiaOpenDiagramResultData data)
	{
		panel.newPostButton.setEnabled(true);
		if (data != null)
		{
			// The list is cleared only when data arrived, so a null result keeps the current
			// items.
			panel.topicItems.clear();
			TWKDiagram diagram = data.getDiagram();
			if (diagram != null)
			{
				// The diagram's followed flag is copied into the owner's modified field.
				panel.owner.modified = diagram.isFollowed();

				TWKTopicSummary[] topicSummaries = null;
				// A null reference id means the whole diagram is shown, so its own topic summaries
				// are listed.
				if (element.getReferenceId() == null)
				{	// opened the diagram
					topicSummaries = diagram.getTopics();
				}
				else
				{	// select a diagram element
					// The element is selected only while the panel's loading flag is set; setData
					// sets it just before openDiagram.
					if (panel.loading)
					{
						try
						{
							// This call blocks on the diagram session. An invalid session is
							// logged and leaves topicSummaries null, which gives an empty list.
							TWKSelriTiaSelectDiagramElementResultData result = diagramSession.selectDiagramElementById(element.getReferenceId());
							if (result != null)
							{
								topicSummaries = result.getTopicSummaries();
							}
						}
						catch (InvalidSessionException ise)
						{
							Logger.error(ise);
						}
					}
				}
				if (topicSummaries != null && topicSummaries.length > 0)
				{
					for (int i = 0, size = topicSummaries.length; i < size; i++)
					{
						panel.topicItems.add(panel.owner.toTopicItem(topicSummaries[i]));
					}
				}
			}
			// Runs even when the diagram was null, so the emptied list is redrawn.
			panel.runOnEventThread();
		}
	}

	public void onFailure(Throwable e)
	{
	}
}
