/*
 * Holds the model id, last refresh time and topic items that getData saves, so setData can restore
 * the list and fetch only newer topics for the same model.
 */
package app.notify;

import java.util.ArrayList;

class TopicsState
{
	private String					modelId;
	private Long					refreshTime;
	/**
	 * The panel's own list object, passed in without copying.
	 */
	private ArrayList<ShareContent>	topicItems;

	public TopicsState(String modelId, Long refreshTime, ArrayList<ShareContent> topicItems)
	{
		this.modelId = modelId;
		this.refreshTime = refreshTime;
		this.topicItems = topicItems;
	}

	public String getModelId()
	{
		return modelId;
	}

	public Long getRefreshTime()
	{
		return refreshTime;
	}

	public ArrayList<ShareContent> getTopicItems()
	{
		return topicItems;
	}
}
