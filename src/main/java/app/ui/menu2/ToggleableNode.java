/*
 * Context menu for a tree view whose items depend on the given object: non-null adds the
 * update-all item, null adds the sync items.
 */
package app.ui.menu2;

import app.galriza.BaseTreeView;

public class ToggleableNode extends TreeContextMenu2 {

	public ToggleableNode(BaseTreeView treeView, Object object) {
		super(treeView);
		initView(object);
	}
	
	private void initView(Object object) {
		if (object != null) {
			addUpdateAllItem();
		}else {
			addSyncItems();
		}
	}
}
