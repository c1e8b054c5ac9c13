/*
 * Shows the project's scrapbook documents in a tree with one fixed category node per document type
 * under a hidden root, and offers New, Rename and Delete from a context menu. The tree, scroll
 * pane, menu and menu items are built lazily by their getters, and the first getTree call fills
 * the categories from the controller's document collection. populateTree and reload insert nodes
 * in name order, while syncTree appends documents whose names are not yet under their category.
 * The listener and action classes of this package work on the selection through the controller
 * field and the tree.
 */
package app.selrinor;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.exec.Document2;
import app.exec.ProjectController;
import app.tree.ModelTreeCellEditor;
import app.tree.SqlTreeCellRenderer;

public class ScrapbookPanel extends JPanel {
	public static final String JAVA = "Java";

	public static final String SQL = "SQL";

	public static final String DB_VA_JAVA = "DB-VA Java";

	public static final String DB_VA_CSHARP = "DB-VA C#";

	public static final String DB_VA_VB_NET = "DB-VA VB .Net";

	public static final String DB_VA_CPP_NET = "DB-VA C++ .Net";

	public static final String DB_VA_PHP = "DB-VA PHP";

	final ProjectController controller;
	private JScrollPane scrollPane = null;
	JTree tree = null;

	private final DefaultMutableTreeNode javaNode;

	private final DefaultMutableTreeNode sqlNode;

	private final DefaultMutableTreeNode dbvaJavaNode;

	private final DefaultMutableTreeNode dbvaVbNetNode;

	private final DefaultMutableTreeNode dbvaPhpNode;

	private final DefaultMutableTreeNode dbvaCppNetNode;

	private final DefaultMutableTreeNode dbvaCSharpNode;

	/**
	 * Category nodes in display order; getTree inserts them under the root in this order and
	 * reload empties each one.
	 */
	private final DefaultMutableTreeNode[] categoryNodes;
	/**
	 * The menu and its items are created once on first use, so each action listener is attached
	 * only once.
	 */
	private JPopupMenu popupMenu = null;

	private JMenuItem newItem = null;

	private JMenuItem renameItem = null;

	private JMenuItem deleteItem = null;

	public ScrapbookPanel(ProjectController host) {
		controller = host;
		sqlNode = new DefaultMutableTreeNode(SQL);
		javaNode = new DefaultMutableTreeNode(JAVA);
		dbvaJavaNode = new DefaultMutableTreeNode(DB_VA_JAVA);
		dbvaCSharpNode = new DefaultMutableTreeNode(DB_VA_CSHARP);
		dbvaVbNetNode = new DefaultMutableTreeNode(DB_VA_VB_NET);
		dbvaCppNetNode = new DefaultMutableTreeNode(DB_VA_CPP_NET);
		dbvaPhpNode = new DefaultMutableTreeNode(DB_VA_PHP);
		categoryNodes = new DefaultMutableTreeNode[] { sqlNode, javaNode, dbvaJavaNode, dbvaCSharpNode, dbvaVbNetNode, dbvaCppNetNode, dbvaPhpNode };
		layoutComponents();
	}

	private void layoutComponents() {
		setLayout(new BorderLayout());
		setSize(235, 431);
		add(getScrollPane(), BorderLayout.CENTER);
	}

	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setViewportView(getTree());
		}
		return scrollPane;
	}

	/**
	 * Builds the tree on first call: root and model, renderer and editor, mouse listener, F2 bound
	 * to in-place editing, then the categories and their documents.
	 */
	final JTree getTree() {
		if (tree == null) {
			DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(
					"scrapBook");
			DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
			tree = new ScrapbookTree(this, treeModel);
			// Registering with the shared tooltip manager is what makes
			// ScrapbookTree.getToolTipText get asked.
			ToolTipManager.sharedInstance().registerComponent(tree);
			SqlTreeCellRenderer sqlTreeCellRenderer = new SqlTreeCellRenderer();
			tree.setCellRenderer(sqlTreeCellRenderer);
			ModelTreeCellEditor modelTreeCellEditor = new ModelTreeCellEditor(tree,
					sqlTreeCellRenderer);
			tree.setCellEditor(modelTreeCellEditor);
			// With this set, interrupting an edit, for example by changing the selection, commits
			// the typed name instead of discarding it.
			tree.setInvokesStopCellEditing(true);
			// The hidden root makes the categories look top-level; root handles keep them
			// expandable.
			tree.setRootVisible(false);
			tree.setShowsRootHandles(true);
			tree.addMouseListener(new TreeMouseListener(this));
			KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
			tree.getInputMap().put(keyStroke, "rename");
			tree.getActionMap().put("rename", new StartEditAction(this));
			// Categories must exist before populateTree, which inserts documents under them
			// through the same model.
			for (int i = 0; i < categoryNodes.length; i++)
				treeModel.insertNodeInto(categoryNodes[i], rootNode, rootNode
						.getChildCount());
			populateTree();
			// One structure event for the whole root after the bulk inserts brings the view up to
			// date.
			treeModel.nodeStructureChanged(rootNode);
		}
		return tree;
	}

	/**
	 * On a double click, opens the selected node's document through controller.addDocument; the
	 * selection, not the click location, decides, and category nodes are ignored.
	 */
	void openOnDoubleClick(MouseEvent me) {
		if (me.getClickCount() == 2) {
			TreePath treePath = getTree().getSelectionPath();
			if (treePath != null) {
				DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treePath
						.getLastPathComponent();
				Object userObject = treeNode.getUserObject();
				if (userObject instanceof ScrapbookNode)
					controller.addDocument(((ScrapbookNode) userObject)
							.getScrapbook());
			}
		}
	}

	/**
	 * On a popup gesture, first adjusts the selection: a node under the pointer that is not
	 * selected replaces the selection, while one already selected keeps a multi-selection. Then it
	 * enables the menu items to suit the selection and shows the menu.
	 */
	final void maybeShowPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			TreePath path = getTree().getPathForLocation(e.getX(), e.getY());
			if (path != null) {
				if (!isPathSelected(path))
					getTree()
							.removeSelectionPaths(
									getTree().getSelectionPaths());
				getTree().addSelectionPath(path);
			}
			TreePath treepaths[] = getTree().getSelectionPaths();
			// No selection and nothing under the pointer means no menu.
			if (treepaths == null)
				return;
			// With several nodes, New and Rename are off and Delete is on only if no node is a
			// category; e.g. two scrapbooks enable Delete, a scrapbook plus SQL disables it.
			if (treepaths.length != 1) {
				getRenameItem().setEnabled(false);
				getNewItem().setEnabled(false);
				for (int i = 0; i < treepaths.length; i++) {
					DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) treepaths[i]
							.getLastPathComponent();
					if (treenode.getUserObject() instanceof String) {
						getDeleteItem().setEnabled(false);
						break;
					} else if (i == treepaths.length - 1)
						getDeleteItem().setEnabled(true);
				}
			} else {
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) treepaths[0]
						.getLastPathComponent();
				// One scrapbook allows Rename and Delete; one category allows only New.
				if (selectedNode.getUserObject() instanceof ScrapbookNode) {
					getNewItem().setEnabled(false);
					getRenameItem().setEnabled(true);
					getDeleteItem().setEnabled(true);
				} else {
					getNewItem().setEnabled(true);
					getRenameItem().setEnabled(false);
					getDeleteItem().setEnabled(false);
				}
			}
			getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * Scans the current selection linearly; a null selection counts as not selected.
	 */
	private boolean isPathSelected(TreePath path) {
		if (getTree().getSelectionPaths() == null)
			return false;
		for (int i = 0; i < getTree().getSelectionPaths().length; i++) {
			if (getTree().getSelectionPaths()[i].equals(path))
				return true;
		}
		return false;
	}

	/**
	 * For each type id, sorts that type's documents into its category node; a type whose iterator
	 * is null is skipped.
	 */
	private void populateTree() {
		for (int type = 0; type < Document2.TYPE_IDS.length; type++) {
			Iterator documents = controller
					.getDocuments().documentsOfType(Document2.TYPE_IDS[type]);
			DefaultMutableTreeNode categoryNode = getCategoryNode(Document2.TYPE_IDS[type]);
			if (documents == null)
				continue;
			while (documents.hasNext()) {
				Document2 document = (Document2) documents
						.next();
				insertSorted(new DefaultMutableTreeNode(new ScrapbookNode(this,
						document)), categoryNode);
			}
		}
	}

	/**
	 * Adds nodes for documents not yet shown, matching by name within their category, appends each
	 * at the end rather than in sorted order, and selects it.
	 */
	public void syncTree() {
		for (int type = 0; type < Document2.TYPE_IDS.length; type++) {
			Iterator documents = controller
					.getDocuments().documentsOfType(Document2.TYPE_IDS[type]);
			DefaultMutableTreeNode categoryNode = getCategoryNode(Document2.TYPE_IDS[type]);
			if (documents == null)
				continue;
			while (documents.hasNext()) {
				Document2 document = (Document2) documents
						.next();
				String name = document.getName();
				DefaultMutableTreeNode scrapNode = findChildNode(name,
						categoryNode);
				// Existing nodes are kept as they are, and nodes whose documents have left the
				// collection are not removed here.
				if (scrapNode == null) {
					scrapNode = new DefaultMutableTreeNode(new ScrapbookNode(
							this, document));
					DefaultTreeModel treeModel = (DefaultTreeModel) getTree()
							.getModel();
					int childIndex = categoryNode.getChildCount();
					treeModel.insertNodeInto(scrapNode, categoryNode,
							childIndex);
					getTree().setSelectionPath(new TreePath(scrapNode.getPath()));
				}
			}
			// A UI refresh is queued on the event thread once for each type with a non-null
			// iterator.
			SwingUtilities.invokeLater(new TreeRefreshTask(this));
		}
	}

	/**
	 * Returns the first child whose ScrapbookNode label equals name exactly, skipping children
	 * holding other objects; null if none matches.
	 */
	private DefaultMutableTreeNode findChildNode(String name,
			DefaultMutableTreeNode parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			DefaultMutableTreeNode sbNode = (DefaultMutableTreeNode) parent
					.getChildAt(i);
			Object userObject = sbNode.getUserObject();
			if (!(userObject instanceof ScrapbookNode))
				continue;
			ScrapbookNode scrapbookNode = (ScrapbookNode) userObject;
			if (scrapbookNode.toString().equals(name))
				return ((DefaultMutableTreeNode) parent.getChildAt(i));
		}
		return null;
	}

	private JPopupMenu getPopupMenu() {
		if (popupMenu == null) {
			popupMenu = new JPopupMenu();
			popupMenu.add(getNewItem());
			popupMenu.addSeparator();
			popupMenu.add(getRenameItem());
			popupMenu.add(getDeleteItem());
		}
		return popupMenu;
	}

	private JMenuItem getNewItem() {
		if (newItem == null) {
			newItem = new JMenuItem();
			newItem.setText("New");
			newItem.addActionListener(new NewItemAction(this));
		}
		return newItem;
	}

	private JMenuItem getRenameItem() {
		if (renameItem == null) {
			renameItem = new JMenuItem();
			renameItem.setText("Rename");
			renameItem.addActionListener(new RenameScrapbookAction(this));
		}
		return renameItem;
	}

	private JMenuItem getDeleteItem() {
		if (deleteItem == null) {
			deleteItem = new JMenuItem();
			deleteItem.setText("Delete");
			deleteItem.addActionListener(new DeleteScrapbookAction(this));
		}
		return deleteItem;
	}

	/**
	 * True when another child of the same parent has the label newName; the node itself is
	 * excluded by identity, so keeping its own name is no clash.
	 */
	private boolean hasSiblingNamed(DefaultMutableTreeNode childNode,
			String newName) {
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) childNode
				.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			DefaultMutableTreeNode sibling = (DefaultMutableTreeNode) parent
					.getChildAt(i);
			if (!sibling.equals(childNode)
					&& sibling.getUserObject().toString().equals(newName))
				return true;
		}
		return false;
	}

	/**
	 * Rebuilds every category from the controller's collection; children are cleared directly on
	 * the nodes, so the root structure event afterwards is what resyncs the view.
	 */
	public void reload() {
		for (int i = 0; i < categoryNodes.length; i++)
			categoryNodes[i].removeAllChildren();
		populateTree();
		DefaultTreeModel treeModel = (DefaultTreeModel) getTree().getModel();
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel
				.getRoot();
		treeModel.nodeStructureChanged(rootNode);
	}

	/**
	 * Inserts before the first child whose label sorts after the new one by case-sensitive
	 * String.compareTo, else appends. E.g. adding "b" to ["a", "c"] stops at i=1 and inserts at 1;
	 * "d" reaches the last child and goes to index 2; an equal name goes after its twin.
	 */
	private void insertSorted(DefaultMutableTreeNode sbNode,
			DefaultMutableTreeNode parent) {
		int childCount = parent.getChildCount();
		DefaultTreeModel treeModel = (DefaultTreeModel) getTree().getModel();
		// An empty parent needs this branch because the loop below would not run and nothing would
		// be inserted.
		if (childCount == 0) {
			treeModel.insertNodeInto(sbNode, parent, parent.getChildCount());
			return;
		}
		for (int i = 0; i < childCount; i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent
					.getChildAt(i);
			Object sbname = sbNode.getUserObject();
			Object childname = child.getUserObject();
			if (sbname.toString().compareTo(childname.toString()) < 0) {
				treeModel.insertNodeInto(sbNode, parent, i);
				break;
			}
			if (i == childCount - 1)
				treeModel.insertNodeInto(sbNode, parent, childCount);
		}
	}

	/**
	 * Repaints the node that holds sb under its type's category, e.g. after a rename; only the
	 * first match is refreshed.
	 */
	public void updateNode(Document2 sb) {
		DefaultTreeModel treeModel = (DefaultTreeModel) getTree().getModel();
		DefaultMutableTreeNode parent = getCategoryNode(sb.getType());
		Enumeration children = parent.children();
		while (children.hasMoreElements()) {
			DefaultMutableTreeNode sbNode = (DefaultMutableTreeNode) children
					.nextElement();
			// Category children are cast directly because this class only inserts ScrapbookNode
			// wrappers under categories.
			ScrapbookNode scrapbookNode = (ScrapbookNode) sbNode
					.getUserObject();
			if (scrapbookNode.getScrapbook().equals(sb)) {
				treeModel.nodeChanged(sbNode);
				break;
			}
		}
	}

	/**
	 * Maps a document type number to its category: 1 SQL, 2 Java, 3 DB-VA Java, 4 C#, 5 VB .Net, 6
	 * C++ .Net, 7 PHP; any other number gives null.
	 */
	private DefaultMutableTreeNode getCategoryNode(int type) {
		if (type == 2)
			return javaNode;
		if (type == 1)
			return sqlNode;
		if (type == 3)
			return dbvaJavaNode;
		if (type == 4)
			return dbvaCSharpNode;
		if (type == 6)
			return dbvaCppNetNode;
		if (type == 5)
			return dbvaVbNetNode;
		if (type == 7)
			return dbvaPhpNode;
		return null;
	}

}
