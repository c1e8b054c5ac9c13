/*
 * Picks tree and file icons. All icons load once when the class initializes. In tree mode, getIcon
 * maps the folder names "trunk", "branches" and "tags" to open or closed folder icons; otherwise
 * it maps names ending in ".vpp" to a project file icon. Any other input gets null.
 */
package app.svn2;

import javax.swing.Icon;

import app.altalix.IconLoader;

public class TeamworkIcons {
	private static final Icon trunkOpenIcon = IconLoader
			.loadIcon("icons/teamworkserver/TrunkOpenFolder.png"),
					trunkCloseIcon = IconLoader
					.loadIcon("icons/teamworkserver/TrunkCloseFolder.png"),
					branchOpenIcon = IconLoader
					.loadIcon("icons/teamworkserver/BranchOpenFolder.png"), 
					branchCloseIcon = IconLoader
					.loadIcon("icons/teamworkserver/BranchCloseFolder.png"),
					 tagOpenIcon = IconLoader
							.loadIcon("icons/teamworkserver/TagOpenFolder.png"),
							 tagCloseIcon = IconLoader
							.loadIcon("icons/teamworkserver/TagCloseFolder.png"),
					vpFileIcon =  IconLoader.loadIcon("icons/VPFile16.png");

	/**
	 * Tree mode compares exact names only, so a tree node named "a.vpp" gets null. Outside tree
	 * mode, text must be non-null or endsWith throws.
	 */
	public static Icon getIcon(boolean isTree, String text, boolean closed) {
		if (isTree ) {
			String branch = text; 
			if ("trunk".equals(branch)) {
				// closed picks the closed variant; for example, ("branches", closed true) gives
				// the closed branch folder.
				return closed ? trunkCloseIcon : trunkOpenIcon;
			} else if ("branches".equals(branch)) {
				return closed ? branchCloseIcon : branchOpenIcon;
			} else if ("tags".equals(branch)) {
				return closed ? tagCloseIcon : tagOpenIcon ;
			}
		} else if (text.endsWith(".vpp")) {
			return vpFileIcon;
		}
		return null;
	}
}
