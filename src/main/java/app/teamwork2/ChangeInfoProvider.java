/*
 * Builds change summaries for the components of a referenced project by looking that project up by
 * name through ProjectFiles. getChangeInfos finds the remote entry and makes sure its revision has
 * a source, fetching it from the repository once and storing it on the entry. It then lists the
 * entry's children, keeps only the tag-locked ones, and reads the first check-in log of each for
 * author and time. Each lookup uses a fresh ProjectFiles built on the shared project context.
 */
package app.teamwork2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.changeinfo.ChangeEntry;
import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.net.session.ProjectEntry;
import app.net.session.VptsRepository;
import app.project.Project2;
import app.project.ProjectInfo;
import app.references.ReferenceInfoProvider;
import app.vcs.model.AbstractItem;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class ChangeInfoProvider implements ReferenceInfoProvider {
	private final ProjectContext project;

	public ChangeInfoProvider(ProjectContext pro) {
		this.project = pro;
	}

	/**
	 * Returns the path corresponding to the referenced project.
	 * 
	 * @param refProject
	 *            referenced project
	 * @return path of corresponding to ref
	 */
	public String resolvePath(Project2 refProject) {
		ProjectFiles projectHelper = new ProjectFiles(this.project);
		return projectHelper.resolveReferencePath(refProject);
	}

	/**
	 * Returns null in any of these cases: the project has no info or no name, the name matches no
	 * ProjectEntry, the child listing is null, or no child is left after filtering. Otherwise it
	 * returns one entry per remaining child, in listing order.
	 */
	public ChangeEntry[] getChangeInfos(Project2 refProject) {
		ProjectInfo info = refProject.getProjectInfo();
		if (info == null) {
			return null;
		}
		String name = info.getName();
		if (name != null) {
			ProjectFiles helper = new ProjectFiles(this.project);
			final RemoteItem remoteItem = helper.findProjectByName(name);
			if (remoteItem instanceof ProjectEntry) {
				ProjectEntry remoteProject = (ProjectEntry) remoteItem;
				final VptsRepository vptsHelper = (VptsRepository) helper.getRepository();
				RevisionItem2 revision = remoteProject.getItem();
				if (revision instanceof RevisionItem) {
					ConflictGroup source = ((RevisionItem) revision)
							.getSource();
					// A missing source is fetched through the repository and set back on the
					// entry, so later calls find it already present.
					if (source == null) {
						RevisionItem resolved = (RevisionItem) vptsHelper
								.resolveItem(remoteProject);
						remoteProject.setItem(resolved);
						source = resolved.getSource();
					}
					remoteProject = new ProjectEntry(remoteProject.getSource(),
							source);
				}
				// Get the children of the referenced project..
				AbstractItem[] children = helper.listChildren(remoteProject);
				if (children != null) {
					ArrayList comps = null;
					int length = children.length;
					// Collect the children that are not locked.

					for (int i = 0; i < length; i++) {
						final ProjectEntry component = (ProjectEntry) children[i];

						// Locked children are skipped here, so comps ends up holding the unlocked
						// ones.
						if (vptsHelper.isTagLocked(component)) {
							continue;
						}
						if (comps == null) {
							comps = new ArrayList();
						}
						comps.add(component);
					}

					// Remove the collected children from the list.
					if (comps != null) {
						List tmpChildren = new ArrayList(Arrays
								.asList(children));
						// Removing comps leaves only the children for which isTagLocked returned
						// true. With three children of which one is locked, one entry is kept.
						tmpChildren.removeAll(comps);
						children = (AbstractItem[]) tmpChildren
								.toArray(new AbstractItem[tmpChildren.size()]);
					}
					if (children.length > 0) {
						List clst = new ArrayList();
						for (int i = 0; i < children.length; i++) {
							final ProjectEntry child = (ProjectEntry) children[i];
							ChangeEntry ci = new ChangeEntry();
							ci.setName(child.getDisplayName());
							CheckinLogResponse logs = helper.getProjectDetails(child);
							if (logs != null) {
								CheckinLog[] arrLogs = logs.getEntries();
								// Only the first log entry is used. When there is none, the change
								// entry carries just its name.
								if (arrLogs != null && arrLogs.length > 0) {
									CheckinLog log = arrLogs[0];
									ci.setAuthor(log.getUserName());
									ci.setTime(log.getTime());
								}
							}
							clst.add(ci);
						}
						return (ChangeEntry[]) clst
								.toArray(new ChangeEntry[clst.size()]);
					}
				}
			}
		}
		return null;
	}
}
