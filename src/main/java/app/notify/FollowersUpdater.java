/*
 * Pushes a follower id array into an AssigneePanel; TopicView posts it with invokeLater, so the
 * update runs on the Swing event thread.
 */
package app.notify;

class FollowersUpdater implements Runnable
{
	final TopicView topicView;
	final AssigneePanel target;
	final int[] followers;

	FollowersUpdater(TopicView topicView, AssigneePanel target, int[] followers)
	{
		this.topicView = topicView;
		this.target = target;
		this.followers = followers;
	}

	public void run()
	{
		target.setUserIds(followers);
	}
}
