/*
 * Presents a Project2 to JTree as a two-level tree without copying it. The project has five fixed
 * children in this order: the source path, library, documentation, opened file and main class
 * lists. Each list's items are its leaves. getChild, getChildCount and getIndexOfChild each decide
 * by the runtime type, so they must agree on that order. Listener registration is ignored, so a
 * caller that changes the root must refresh the tree itself.
 */
package v.ui;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import project.model.FileSet;
import project.model.FileSetList;
import project.model.FlaggedName;
import project.model.FlaggedNameList;
import project.model.NamedFlag;
import project.model.NamedFlagList;
import project.model.NamedItem;
import project.model.NamedItemList;
import project.model.PathInfo;
import project.model.PathInfoList;
import project.model.Project2;

public class ProjectTreeModel implements TreeModel {

	/**
	 * The root is null until setRoot is called; JTree then shows an empty tree.
	 */
	private Project2 root;

	public ProjectTreeModel() {
	}

	/**
	 * This fires no model event; OpenProjectAction calls updateUI on the tree afterwards.
	 */
	public void setRoot(Project2 root) {
		this.root = root;
	}

	// --------------------------------------------------------------
	// TreeModel implementations
	// --------------------------------------------------------------

	public Object getRoot() {
		return root;
	}

	/**
	 * An index at or past a list's count, or a parent of an unknown type, returns null. For a
	 * project, only indices 0 to 4 give a child.
	 */
	public Object getChild(Object object, int index) {
		if (object instanceof Project2) {
			Project2 project = (Project2)object;
			switch (index) {
			// This order must match the positions in getIndexOfChild and the five children counted
			// in getChildCount.
			case 0: return project.getNamedFlags();
			case 1: return project.getFileSets();
			case 2: return project.getNamedItems();
			case 3: return project.getFlaggedNames();
			case 4: return project.getPathInfos();
			}
		}
		else if (object instanceof NamedFlagList) {
			NamedFlagList list = (NamedFlagList)object;
			if (index < list.getCount()) {
				return list.get(index);
			}
		}
		else if (object instanceof FileSetList) {
			FileSetList list = (FileSetList)object;
			if (index < list.getCount()) {
				return list.get(index);
			}
		}
		else if (object instanceof NamedItemList) {
			NamedItemList list = (NamedItemList)object;
			if (index < list.getCount()) {
				return list.get(index);
			}
		}
		else if (object instanceof FlaggedNameList) {
			FlaggedNameList list = (FlaggedNameList)object;
			if (index < list.getCount()) {
				return list.get(index);
			}
		}
		else if (object instanceof PathInfoList) {
			PathInfoList list = (PathInfoList)object;
			if (index < list.getCount()) {
				return list.get(index);
			}
		}
		return null;
	}

	public int getChildCount(Object object) {
		if (object instanceof Project2) {
			// Always five, even when a list is empty, so empty collections still appear as nodes.
			return 5;
		}
		else if (object instanceof NamedFlagList) {
			return  ((NamedFlagList)object).getCount();
		}
		else if (object instanceof FileSetList) {
			return  ((FileSetList)object).getCount();
		}
		else if (object instanceof NamedItemList) {
			return  ((NamedItemList)object).getCount();
		}
		else if (object instanceof FlaggedNameList) {
			return  ((FlaggedNameList)object).getCount();
		}
		else if (object instanceof PathInfoList) {
			return  ((PathInfoList)object).getCount();
		}
		return 0;
	}

	public boolean isLeaf(Object object) {
		// Empty lists therefore show as leaves. List items such as FileSet have no children in
		// this model and are always leaves.
		return getChildCount(object) == 0;
	}

	public int getIndexOfChild(Object parent, Object child) {
		if (parent instanceof Project2) {
			// Matching here is by type, not by identity, so any list of the right type gets that
			// position.
			if (child instanceof NamedFlagList) return 0;
			if (child instanceof FileSetList)   return 1;
			if (child instanceof NamedItemList) return 2;
			if (child instanceof FlaggedNameList) return 3;
			if (child instanceof PathInfoList) return 4;
		}
		else if (parent instanceof NamedFlagList) {
			if (child instanceof NamedFlag) {
				return ((NamedFlagList)parent).indexOf((NamedFlag)child);
			}
		}
		else if (parent instanceof FileSetList) {
			if (child instanceof FileSet) {
				return ((FileSetList)parent).indexOf((FileSet)child);
			}
		}
		else if (parent instanceof NamedItemList) {
			if (child instanceof NamedItem) {
				return ((NamedItemList)parent).indexOf((NamedItem)child);
			}
		}
		else if (parent instanceof FlaggedNameList) {
			if (child instanceof FlaggedName) {
				return ((FlaggedNameList)parent).indexOf((FlaggedName)child);
			}
		}
		else if (parent instanceof PathInfoList) {
			if (child instanceof PathInfo) {
				return ((PathInfoList)parent).indexOf((PathInfo)child);
			}
		}
		// -1 tells JTree that the child was not found under this parent.
		return -1;
	}

	/**
	 * Does nothing, so edits made through the tree are not stored.
	 */
	public void valueForPathChanged(TreePath tp, Object newValue) {
	}

	/**
	 * Listeners are not kept, so no model event ever reaches the tree.
	 */
	public void addTreeModelListener(TreeModelListener treemodellistener) {
	}

	public void removeTreeModelListener(TreeModelListener treemodellistener) {
	}
}
