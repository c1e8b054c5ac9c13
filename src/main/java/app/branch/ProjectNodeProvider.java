/*
 * Feeds the MidaVex tree of a ProjectTreeView with exactly one repository and one folder. The
 * repository is the source of the view's project entry, and the folder is whatever the view's
 * resolveSelection returns. Because resolveSelection caches its result, repeated calls return the
 * same entry.
 */
package app.branch;

import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.net.session.ProjectEntry;
import app.midavex.AbstractRepoSource;
import teamwork.update.ProjectContext;

class ProjectNodeProvider extends AbstractRepoSource
{
	final ProjectTreeView owner;

	public ProjectNodeProvider (ProjectTreeView owner, ProjectContext context)
	{
		super (context);
		this.owner = owner;
	}

	public NameMatcher [] getRepositories ()
	{
		return new NameMatcher [] { ((ProjectEntry) owner.source).getSource() };
	}

	public AbstractItem [] getFoldersOf (NameMatcher repository)
	{
		return new AbstractItem [] { owner.resolveSelection ((ProjectEntry) owner.source) };
	}
}
