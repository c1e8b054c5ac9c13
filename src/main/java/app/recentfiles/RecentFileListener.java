/*
 * Callback run by RecentFileNotifier after a path is added to the recent list.
 */
package app.recentfiles;

public interface RecentFileListener
{
	public void onRecentFilesChanged(RecentFileEvent event);
}
