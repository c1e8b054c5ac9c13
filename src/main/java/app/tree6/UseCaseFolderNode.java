/*
 * Checkable folder node over a list of use-case notes, whose state comes entirely from its
 * children. setResource creates one child per note by wrapping the note in a UseCaseWrapper and
 * passing it through TreeNodeFactory. Checking and selection matching are passed down to the
 * children, and selection reads collect the children's answers. Its own setSelected does nothing,
 * because whether the folder counts as selected is computed from the children.
 */
package app.tree6;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.model.ModelElement4;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class UseCaseFolderNode extends ResourceNode 
                              implements Selectable 
{
	
	/**
	 * True only when every ResourceNode child is both selected and partial; with no children it
	 * stays true, and the loop stops at the first child that fails.
	 */
	public boolean isPartial() {
		boolean partial = true;
		int count = getChildCount();
		for(int i=0; partial && i < count; ++i) {
			TreeNode node = getChildAt(i);
			if(node instanceof ResourceNode) {
				ResourceNode child = (ResourceNode)node;
				partial &= child.isSelected() && child.isPartial();
			}
		}
		return partial;
	}
	
	/**
	 * True when at least one child is selected, so a folder with no children is never selected.
	 */
	public boolean isSelected() {
		boolean selected = false;
		int count = getChildCount();
		for(int i=0; !selected && i < count; ++i) {
			TreeNode node = getChildAt(i);
			if(node instanceof ResourceNode) {
				ResourceNode child = (ResourceNode)node;
				selected |= child.isSelected();
			}
		}		
		return selected;
	}
	
	public void setSelected(boolean flag) {
	}
	
	/**
	 * Checking or unchecking the folder does the same to each child.
	 */
	public void setChecked(boolean flag) {
		int count = getChildCount();
		for(int i=0; i < count; ++i) {
			TreeNode node = getChildAt(i);
			if(node instanceof ResourceNode) {
				ResourceNode child = (ResourceNode)node;
				child.setChecked(flag);
			}
		}
	}

	public void setSelectedObjects(Object[] objtSet) {
		int count = getChildCount();
		for(int i=0; i < count; ++i) {
			TreeNode node = getChildAt(i);
			if(node instanceof ResourceNode) {
				ResourceNode child = (ResourceNode)node;
				child.setSelectedObjects(objtSet);
			}
		}		
	}
	
	public void notifyChanged() {
		
	}
	public boolean isCheckable() {
		return true;
	}
	

	private ImageIcon openIcon   = IconLoader.loadIcon("icons/JALTATOR/diagram/UseCaseNoteFolderOpen.png");
	private ImageIcon closedIcon = IconLoader.loadIcon("icons/JALTATOR/diagram/UseCaseNoteFolderClosed.png");
	
	public UseCaseFolderNode() {
		caption = LanguageManager.getInstance().translate("Use Case Notes");
	}

	public ImageIcon getIcon2(boolean isExpanded) {
		return isExpanded ? openIcon : closedIcon;
	}

	public void setResource(Object object) {
		if(object instanceof UseCaseNoteList) {
			super.setUserObject(object);
			UseCaseNoteList noteList = (UseCaseNoteList)object;
			ModelElement4[] notes = noteList.getNotes();
			// A null or empty note array leaves the folder with no children.
			if(notes != null && notes.length > 0) {
				for(ModelElement4 usecase : notes) {
					// The factory maps the wrapper to a UseCaseNode, and selection matching
					// compares wrappers by id.
					ResourceNode node = TreeNodeFactory.getInstance().createDefaultNode(new UseCaseWrapper(usecase));
					if(node != null) {
						add(node);
					}
				}
			}
		}
	}

	public Object[] getSelectedObjects()
	{
		int count = getChildCount();
		ArrayList arrayList = new ArrayList();
		for(int i=0; i < count; ++i) {
			TreeNode node = getChildAt(i);
			if(node instanceof ResourceNode) {
				ResourceNode current = (ResourceNode)node;
				if(current.isSelected()) {
					Object[] objects = current.getSelectedObjects();
					if(objects != null) {
						for(int j=0; j < objects.length; ++j) {
							arrayList.add(objects[j]);
						}						
					}
				}
			}
		}
		// Returns an empty array, never null, when no child is selected.
		return arrayList.toArray();
	}

	public TreePath[] getSelectedPaths() {
		TreePath[] paths = null;
		// Returns null when no child is selected, unlike getSelectedObjects.
		if(isSelected()) {
			ArrayList aryList = new ArrayList();
			for(Enumeration e = children(); e.hasMoreElements();) {
				Object obj = e.nextElement();
				if(obj instanceof ResourceNode) {
					ResourceNode current = (ResourceNode) obj;
					TreePath[] treePaths = current.getSelectedPaths();
					if(treePaths != null) {
						for(int j=0; j< treePaths.length; ++j) {
							aryList.add(treePaths[j]);
						}
					}
				}
			}
			paths = new TreePath[aryList.size()];
			aryList.toArray(paths);
		}
		return paths;
	}

	
	public String getTooltip() {
		return caption;
	}	
}
