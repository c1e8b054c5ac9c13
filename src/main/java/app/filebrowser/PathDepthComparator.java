/*
 * Orders tree paths shallowest first by the difference of their component counts; arguments that
 * are not TreePaths throw ClassCastException.
 */
package app.filebrowser;

import java.util.Comparator;

import javax.swing.tree.TreePath;

class PathDepthComparator implements Comparator {

	final FileTree2 tree;
	
	PathDepthComparator(FileTree2 tree) {
		this.tree = tree;
	}

	public int compareDepth(TreePath path1, TreePath path2) {
		int result;
		result = path1.getPathCount() - path2.getPathCount();
		return result;
	}

	public int compare(Object o1, Object o2) {
		return compareDepth((TreePath) o1, (TreePath) o2);
	}
	
}
