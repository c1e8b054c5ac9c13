/*
 * Dialog showing, in a checkable tree, those given files and descendants that carry actions, with
 * a revert button and a keep button. The constructor collects the items before initLayout, because
 * ChangeTree reads them while the tree is built. After the dialog closes, the result code set by
 * revertSelected or keepSelected and the items from getSelectedItems tell the caller what to do.
 */
package app.filetree2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JScrollPane;

import app.branch.DialogUtils;
import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;
import app.dialog.BaseDialog2;
import app.altalix.IconLoader;

public class RevertDialog extends BaseDialog2 {

	/**
	 * Loaded once when the class initializes; StatusIcon and RootNode2 share these icons.
	 */
	static final Icon PROJECT_ICON = IconLoader.load("icons/toolbar/Project.png");
	static final Icon CHECKIN_UPDATED_ICON = IconLoader.load("icons/teamworkserver/ModelStateCheckInUpdated.png");
	static final Icon CHECKIN_CREATED_ICON = IconLoader.load("icons/teamworkserver/ModelStateCheckInCreated.png");
	static final Icon CHECKIN_DELETED_ICON = IconLoader.load("icons/teamworkserver/ModelStateCheckInDeleted.png");
	final List<VersionedItem> items;
	private final Project2 changeSet;
	private final app.project.Project2 context;
	private final TeamworkManager locator;
	private String title;
	private ChangeTree tree;

	
	public RevertDialog(Project2 changeSet, VersionedItem[] files, app.project.Project2 context, TeamworkManager locator) {
		super();
		
		this.changeSet = changeSet;
		this.context = context;
		this.locator = locator;
		
		ArrayList<VersionedItem> items = new ArrayList<VersionedItem>();
		
		// Each given file is added only if it has actions, and its whole subtree is then searched
		// in every case.
		for (VersionedItem item : files) {
			if (item.hasActions()) {
				items.add(item);
			}
			
			addModifiedItems(item, items);
		}
		
		this.items = items;
		
		initLayout();
		
		DialogUtils.setupDialog(this, 500, 400, LanguageManager.getInstance().translate("Revert"));
	}
	
	/**
	 * Adds descendants with actions in depth-first order, skipping items already collected. A
	 * folder's children are searched even when the folder itself has no actions.
	 */
	private void addModifiedItems(VersionedItem item, ArrayList<VersionedItem> items) {
		int count = item.getChildCount();
		for (int i = 0; i < count; i++) {
			VersionedItem child = item.getChildAt(i);
			if (!items.contains(child) && child.hasActions()) {
				items.add(child);
			}
			
			addModifiedItems(child, items);
		}
	}
	
	/**
	 * Checks the actions at call time, since they may have changed after the items were collected.
	 */
	public boolean hasActions() {
		if (items != null) {
			int i = 0;
			int c = items.size();
			while (i < c) {
				VersionedItem item = items.get(i);
				if (item.hasActions()) {
					return true;
				}
				i++;
			}
		}
		
		return false;
	}

	/**
	 * Returns the items of every checked node below the root in depth-first order, or null when
	 * nothing is checked.
	 */
	public VersionedItem[] getSelectedItems() {
		List<VersionedItem> items = new ArrayList<VersionedItem>();
		
		collectCheckedNodes(tree.getRootNode(), items);
		
		return (items.isEmpty() ? null : items.toArray(new VersionedItem[items.size()])); 
	}
	
	private void collectCheckedNodes(ChangeNode parent, List<VersionedItem> items) {
		ChangeNode[] children = parent.getChildren();
		if (children != null) {
			for (ChangeNode child : children) {
				if (child.isChecked()) {
					items.add(child.getItem());
				}
				
				collectCheckedNodes(child, items);
			}
		}
	}

	private void initLayout() {
		setLayout(new BorderLayout());
		
		add(createTree(), BorderLayout.CENTER);
		add(createButtons(), BorderLayout.SOUTH);
	}


	private Component createButtons() {
		return DialogUtils.createOkCancelPanel(this, new RevertListener(this), new KeepListener(this));
	}

	/**
	 * Both buttons set a result code before closing: 0 here for revert, 2 below for keep.
	 */
	final void revertSelected() {
		setResult(0);
		closeDialog();
	}

	final void keepSelected() {
		setResult(2);
		closeDialog();
	}

	private Component createTree() {
		this.tree = new ChangeTree(this);
		return new JScrollPane(tree);
	}


	/**
	 * Built from the project context and the team server manager on the first call, then cached.
	 */
	final String getRootLabel() {
		if (title == null) {
			title = FileTree2.buildLabel(context, locator);
		}
		return title;
	}
}
