/*
 * Merges locally recorded project states into the project list of a repository node. States come
 * from teamwork_client_config.xml when the repository's client-info file is absent, otherwise from
 * the existing ProjectListModel. Each state matched to a server item is registered through
 * ProjectFiles and dropped from the model, and the remainder is written back.
 */
package app.net.session;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionList;
import app.vcs.model.RevisionRef;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class ProjectSyncer {
	private final VptsRepository repository;

	public ProjectSyncer(VptsRepository repository) {
		this.repository = repository;
	}

	public boolean syncProjects(RevisionRef source) {
		ProjectContext context = repository.getContext();
		ProjectStatus[] projects = null;

		String projectDir = new ProjectFiles(context).getClientDir();
		// Returns false only when the client-info file exists but the repository is not
		// configured; every other path returns true.
		if (!new File(projectDir, repository.getClientInfoFileName()).exists()) {
			File clientConfig = new File(projectDir, "teamwork_client_config.xml");
			ProjectInfoReader projectInfoReader = new ProjectInfoReader();
			projects = projectInfoReader.readProjectInfos(clientConfig,
					projectDir, context);
			if (projects != null) {
				ProjectListModel model = repository.findModel(true);
				model.setProjects(projects);
				repository.isSupported();
			}
		} else {
			if (!repository.isConfigured()) {
				return false;
			} else {
				ProjectListModel model = repository.findModel(false);
				if (model != null) {
					projects = model.getProjects();
				}
			}
		}

		if (projects != null) {
			ProjectSource selector = (ProjectSource) source.getItem();
			// Nothing is merged when the node is already in the context's project list or the
			// server returns no items.
			if (selector != null && !context.getProjectList().contains(selector)) {
				RevisionList items = repository.getItemsFor(selector);
				if (items != null && !items.isEmpty()) {
					String localUserName = selector.getUserName();
					int length = projects.length;
					List toRemove = new ArrayList();
					for (int i = 0; i < length; i++) {
						ProjectStatus project = projects[i];
						String projectUserName = project.getProjectPath();
						// A state is considered when its getProjectPath value, compared as a user
						// name, is null or equals the node's user name.
						if( projectUserName == null || projectUserName.equals( localUserName ) )
						{
							RevisionItem2 item = findMatchingItem(items, project);
							if( item != null ) {
								ProjectEntry entry = new ProjectEntry (selector, item);
								entry.setModified(project.isModified());
	
								entry.setUserName(project.getUserName());
								entry.setTimestamp(project.getTimestamp());
	
								entry.setVersion(project.getVersion());
	
								new ProjectFiles(context).addProject(entry);
								toRemove.add(project);
							}
						}
					}

					ArrayList names = new ArrayList(Arrays.asList(projects));
					names.removeAll(toRemove);
					ProjectStatus[] newProjects;
					// Unmatched states are written back to the model; when all were matched the
					// model gets null rather than an empty array.
					if (names.isEmpty()) {
						newProjects = null;
					} else {
						newProjects = (ProjectStatus[]) names
								.toArray(new ProjectStatus[names.size()]);
					}
					ProjectListModel model = repository.findModel(true);
					model.setProjects(newProjects);
				}
			}
		}

		return true;
	}

	/**
	 * Returns the first revision with the state's project id; if the state has a project name and
	 * that revision is a ConflictGroup, a branch item whose project id equals the name is
	 * preferred. Example: name B and group P with items A and B returns B; name C returns group P.
	 */
	private RevisionItem2 findMatchingItem(RevisionList items,
			ProjectStatus item) {
		String projectId = item.getProjectId();
		int length = items.size();
		for (int i = 0; i < length; i++) {
			RevisionItem2 revision = items.get(i);
			if (projectId.equals(revision.getProjectId())) {
				String name = item.getProjectName();
				if (name != null && revision instanceof ConflictGroup) {
					ConflictGroup group = (ConflictGroup) revision;
					RevisionItem[] branchItems = group.getItems();
					if (branchItems != null) {
						for (int j = 0; j < branchItems.length; j++) {
							if (name.equals(branchItems[j].getProjectId())) {
								return branchItems[j];
							}
						}
					}
				}
				return revision;
			}
		}
		return null;
	}
}
