package app.menu.contrib;

import org.eclipse.jface.action.IContributionManager;

/**
 * Lets a group react once its manager is filled and report whether it is enabled.
 */
public interface ContributionHandler {
	/**
	 * Called once the manager of the group has been filled.
	 * @param manager the manager of the group
	 */
	public void attach(IContributionManager manager);
	public boolean isEnabled();
}
