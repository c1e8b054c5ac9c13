/*
 * Tree view that lists diagrams and is rebuilt from a top Diagram2 each time setDiagrams is
 * called. The visible flag also switches editing and is applied to each new model. Most view hooks
 * do nothing here. findPath and toPathIds return null, so this view does not save or restore
 * paths.
 */
package app.tree6;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

import app.project.Project2;
import app.diagram.Diagram2;
import app.galriza.BaseTreeView;
import app.i18n.LanguageManager;

public class EvneRen extends BaseTreeView implements ReverseViewSettings {
	private boolean editingAllowed = false;

	public boolean isVisibleFlag() {
		return editingAllowed;
	}

	public void setVisibleFlag(boolean v) {
		editingAllowed = v;
		setEditable(v);
		updateUI();
	}


	public EvneRen() {
		this.setToolTipText(LanguageManager.getInstance().translate("Diagrams"));
	}

	public void setDiagrams(Diagram2 top) {
		EvneRenModel treeModel = new EvneRenModel();
		treeModel.setDiagrams(top);
		setModel(treeModel);
		setCellRenderer(new ResourceTreeCellRenderer());
		setCellEditor(new ResourceTreeCellRenderer());
		// Re-applies the stored flag, because a fresh model and editor are installed on each call.
		this.setEditable(isVisibleFlag());
	}

	protected void onDetach() {}
	public void reset() { }
	public TreePath findPath(String[] pathIds) { return null; }
	public String[] toPathIds(TreePath tree) { return null; }
	public boolean canEdit(Object node, String fileName) { return true;}
	public void onAttach() { }
	public void refreshUI() { }

	public void onActivate() { }


	public Project2 getEditContext() { return null; }

	public void setPopupEnabled(boolean v) { }


	public void onSelectionChanged() { }
	public void onTreeModelChanged(TreeModelEvent ev) { }




	public void onCollapse() {}

}
