/*
 * Static helpers that find a project's branches and tags folders and decide whether an item lies
 * under them. A path is split into a root (a Subversion root URL, or "//" for Perforce) and a
 * relative part. findPathFor joins them again and walks upward, asking the provider at each level
 * whether the wanted child folder exists. Other item types throw UnsupportedOperationException
 * from the path helpers.
 */
package teamwork.ui;

import app.location.RepoFile;
import app.sync2.TeamworkManager;
import v.merge.BranchItem;
import app.db.SlashPathUtils;
import app.remote.ItemKey;
import app.remote.VersionedFileItem;
import app.perforce.sync.PerforceProvider;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import app.svn3.SvnPlugin;

public class RepoPaths {

	public static String findBranchesDir(TeamworkManager ctx, ProjectItem item) {
		return findPathFor(ctx, item, "branches");
	}

	public static String findTagsDir(TeamworkManager ctx, ProjectItem item) {
		return findPathFor(ctx, item, "tags");
	}

	public static boolean isUnderBranches(TeamworkManager ctx, ProjectItem item) {
		// Known item types answer from their copy type, 0 meaning branch; others fall back to a
		// prefix test on the label.
		if (item instanceof app.vcs.sync.ProjectItem) {
			return 0 == ((app.vcs.sync.ProjectItem) item).getCopyType();
		} else if (item instanceof BranchItem) {
			return 0 == ((BranchItem) item).getCopyType();
		} else if (item instanceof RepoFile) {
			return 0 == ((RepoFile) item).getCopyType();
		}
		String branchesDir = findBranchesDir(ctx, item);
		// The label must start with the computed branches path.
		return item.getLabel().startsWith(branchesDir);
	}

	public static boolean isUnderTags(TeamworkManager ctx, ProjectItem item) {
		if (item instanceof app.vcs.sync.ProjectItem) {
			// Same pattern as isUnderBranches, with copy type 1 meaning tag.
			return 1 == ((app.vcs.sync.ProjectItem) item).getCopyType();
		} else if (item instanceof BranchItem) {
			return 1 == ((BranchItem) item).getCopyType();
		} else if (item instanceof RepoFile) {
			return 1 == ((RepoFile) item).getCopyType();
		}
		String tagsDir = findTagsDir(ctx, item);
		return item.getLabel().startsWith(tagsDir);
	}

	public static String getRootPath(ProjectItem item) {
		if (item instanceof RevisionNode) {
			ProjectLocation location = ((RevisionNode) item).getInfo();
			return location.getRootUrl();
		} else if (item instanceof VersionedFileItem) {
			return "//";
		}
		throw new UnsupportedOperationException("Not Yet Support");
	}

	public static String getRelativePath(ProjectItem item) {
		if (item instanceof RevisionNode) {
			ProjectLocation location = ((RevisionNode) item).getInfo();
			return SlashPathUtils.relativePath(location.getRootUrl(), location.getUrl());
		} else if (item instanceof VersionedFileItem) {
			ItemKey key = ((VersionedFileItem) item).getKey();
			String root = getRootPath(item);
			String uname = key.getUniqueName();
			// Strips the leading "//", so "//depot/main" gives "depot/main"; a name without it is
			// kept whole.
			if (uname.startsWith(root)) {
				uname = uname.substring(root.length());
			}
			return uname;
		}
		throw new UnsupportedOperationException("Not Yet Support");
	}

	/**
	 * Walks up from the item's path until a folder holding the suffix folder is
	 * found, then appends the suffix.
	 *
	 * @param ctx
	 * @param item
	 * @param suffix
	 * @return
	 */
	private static String findPathFor(TeamworkManager ctx, ProjectItem item, String suffix) {
		String rootPath = getRootPath(item);
		// perforce based on virtual "//".
		String path = SlashPathUtils.join(rootPath, getRelativePath(item));
		String relativePath = null;
		// Stops at the root, where the relative part is empty, or when relativePath gives null.
		while ((relativePath = SlashPathUtils.relativePath(rootPath, path)) != null
				&& !relativePath.trim().equals("")) {
			// A level that holds the suffix child ends the walk there.
			if (isExistingPath(ctx, item, path, suffix)) {
				break;
			}
			// For Perforce the walk also stops at the candidate level reported by isRootCandidate.
			if (isRootCandidate(item, path, rootPath)) {
				break;
			}
			path = SlashPathUtils.parentPath(path);
		}
		// The suffix is appended to wherever the walk stopped; a null or blank path is returned
		// without it.
		if (path != null && !path.trim().equals("")) {
			path = SlashPathUtils.join(path, suffix);
		}
		return path;
	}

	private static boolean isExistingPath(TeamworkManager ctx, ProjectItem item, String path,
			String suffix) {
		if (item instanceof RevisionNode) {
			SvnPlugin provider = (SvnPlugin) ctx.getHandler();
			// Subversion: asks whether the folder has a child with that name.
			return provider.childExists(path, suffix);
		} else if (item instanceof VersionedFileItem) {
			String uri = SlashPathUtils.join(path, suffix);
			PerforceProvider provider = (PerforceProvider) ctx.getHandler();
			// Perforce: the handler's setLocked answer for the joined path is taken as whether it
			// exists.
			return provider.setLocked(item, uri);
		}
		return false;
	}

	private static boolean isRootCandidate(ProjectItem item, String path, String rootPath) {
		if (item instanceof RevisionNode) {
			// Not Need Check
			return false;
		} else if (item instanceof VersionedFileItem) {
			// True when SlashPathUtils.parentPath finds no parent for the part after the root.
			if (path != null && path.startsWith(rootPath)) {
				String subName = path.substring(rootPath.length());
				String pParent = SlashPathUtils.parentPath(subName);
				return pParent == null;
			}
		}
		return false;
	}

}
