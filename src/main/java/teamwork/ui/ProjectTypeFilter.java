/*
 * Accepts a project when its item type equals the configured type, or any type if that is null,
 * and, unless includeAll is set, when its identifier is null or equals the session state's id.
 */
package teamwork.ui;

import app.sync2.TeamworkManager;

public class ProjectTypeFilter implements ProjectFilter {
	private final ItemType typeFilter;

	private final TeamworkManager session;

	private final boolean includeAll;

	public ProjectTypeFilter(ItemType aTypeFilter, boolean aIncludeAll, TeamworkManager aSession) {
		super();
		typeFilter = aTypeFilter;
		includeAll = aIncludeAll;
		session = aSession;
	}

	public boolean accept(ProjectItem aProject) {
		return (typeFilter == null || typeFilter.equals(aProject.getItemType()))
				&& (includeAll
						|| aProject.getIdentifier() == null
						|| (session.getState() != null && aProject.getIdentifier().equals(
								session.getState().getStateId()))
						|| (session.getState() == null && 
								session.getState() != null && aProject.getIdentifier().equals(
								session.getState().getStateId())));
	}
}
