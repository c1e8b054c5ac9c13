/*
 * Refreshes the reply list after a member change: it recomputes the header's status and calls
 * addSectionRows on each reply, skipping whichever part is null.
 */
package app.notify;

class TopicRefresher implements Runnable
{
	final TopicView topicView;

	TopicRefresher(TopicView topicView)
	{
		this.topicView = topicView;
	}

	public void run()
	{
		ReplyListPanel topicHeader = topicView.replyList.header;
		if(topicHeader != null)
		{
			topicHeader.applyContent();
		}
		MenuSection[] replies = topicView.replyList.replies;
		if(replies != null)
		{
			for(MenuSection rply : replies)
			{
				rply.addSectionRows();
			}
		}
	}
}
