/*
 * Appends newly polled replies to the reply list and lays out the content panel again; TopicView
 * runs it with invokeAndWait, so the polling thread waits until it finishes.
 */
package app.notify;

import com.vp.selritia.model.TWKTopicReply;

class RepliesUpdater implements Runnable
{
	private TWKTopicReply[] replies;
	final TopicView topicView;

	public RepliesUpdater(TopicView topicView, TWKTopicReply[] replies)
	{
		this.topicView = topicView;
		this.replies = replies;
	}

	public void run()
	{
		topicView.replyList.addReplies(replies);
		topicView.host.contentPanel.invalidate();
		topicView.host.contentPanel.validate();
	}
};
