/*
 * Wizard page that lists the classes found on the configured paths as a checkable tree and stores
 * the checked ones in the wizard model. getNextPage builds the path list for the page's mode and
 * loads it through loadClasses. validatePage calls apply, which copies the checked class names
 * into the model's tags, and then asks the config to copy or remove paths for those classes.
 */
package app.launcher.ui;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.fileselect.CheckNode;
import app.fileselect.CheckNodeRenderer;
import app.fileselect.TreeBuilder;
import app.i18n.LanguageManager;
import app.dorrevan.wizard.WizardConfig;

public class SelectClassStep extends WizardPage {

	/**
	 * Mode values for the constructor; the default constructor leaves mode at 0, so getNextPage
	 * reports no classes and validatePage skips both mode branches.
	 */
	public static final int PROJECT_MODE = 1;
	public static final int WEB_MODE = 2;
	
	private JLabel headerLabel = null;
	private JScrollPane treeScrollPane = null;
	private JTree classTree = null;
	private TreeBuilder treeBuilder = null;
	private CheckNode rootNode;
	private int mode;
	
	private static final String NO_SELECTION_MESSAGE = "Please select the class for wizard!";
	private static final String NO_CLASSES_MESSAGE = "The pervious set Project classpaths do not include any classes.";
	
	public SelectClassStep() {
		initialize();
	}

	public SelectClassStep(
		String key,
		ImageIcon icon,
		boolean closable,
		boolean resizable,
		WizardConfig config,
		app.wizard.WizardModel context,
		int mode) {
		super(key, icon, closable, resizable, config, context);
		this.mode = mode;
		initialize();
	}

	private void initialize() {
		BorderLayout layout = new BorderLayout();
		headerLabel = new JLabel();
		setLayout(layout);
		setSize(520, 329);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		headerLabel.setText(LanguageManager.getInstance().translate("Select classes :"));
		layout.setHgap(5);
		layout.setVgap(5);
		add(headerLabel, BorderLayout.NORTH);
		add(getTreeScrollPane(), BorderLayout.CENTER);
	}

	private JScrollPane getTreeScrollPane() {
		if (treeScrollPane == null) {
			treeScrollPane = new JScrollPane();
			treeScrollPane.setViewportView(getClassTree());
			treeScrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		}
		return treeScrollPane;
	}

	private JTree getClassTree() {
		if (classTree == null) {
			rootNode = new CheckNode("Classes");
			classTree = new JTree(new DefaultTreeModel(rootNode));
			// Row height 0 lets the renderer size each row, and a toggle click count of 0 turns
			// off Swing's double-click expand, so ClassTreeClickListener handles expanding
			// instead.
			classTree.setRowHeight(0);
			classTree.setToggleClickCount(0);
			classTree.setCellRenderer(new CheckNodeRenderer());
			classTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			classTree.putClientProperty("JTree.lineStyle", "Angled");
			classTree.addMouseListener(new ClassTreeClickListener(this)); 
		}
		return classTree;
	}

//================= Interface implement==============//
	
	public Vector getSelectedClassNames() {
			// Walks the tree breadth-first and keeps only checked leaves, joining the path below
			// the root with dots. For example, the path Classes, app, model, Foo gives
			// app.model.Foo. A checked package with no checked leaf adds nothing.
			Vector selectedClass = new Vector();
			Enumeration e = ((CheckNode)(((DefaultTreeModel)classTree.getModel()).getRoot())).breadthFirstEnumeration();
			while (e.hasMoreElements()) {
				CheckNode node = (CheckNode) e.nextElement();
				if (node.isSelected() && node.isLeaf()) {
					TreeNode[] tn = node.getPath();
					String className = tn[1].toString();
					for (int i = 2; i < tn.length; i++) {
						className = className + "." + tn[i];
					}
					selectedClass.addElement(className);
				}
			}
			return selectedClass;
	}
	
	public void loadClasses(String[] paths) {
		// A new builder is made for each load. The old children are removed and the root is
		// unchecked first, so classes and checks from an earlier load do not remain;
		// nodeStructureChanged then redraws the rebuilt tree.
		treeBuilder = new TreeBuilder();
		treeBuilder.setPaths(paths);
		rootNode.removeAllChildren();
		rootNode.setSelected(false);
		rootNode = treeBuilder.buildTree(rootNode);
		((DefaultTreeModel)(classTree.getModel())).nodeStructureChanged(rootNode);
	}

	/**
	 * Expands this node's path and then recurses depth-first into every child; the node must be a
	 * CheckNode.
	 */
	public void expandAll(TreeNode node) {
		TreePath t1 = new TreePath(((CheckNode) node).getPath());
		classTree.expandPath(t1);
		for (int i = 0; i < node.getChildCount(); i++) {
			expandAll(node.getChildAt(i));
		}
	}

	@Override
	public boolean apply(app.wizard.WizardModel context) {
		// Tags are cleared first so names from an earlier apply do not accumulate; an empty
		// selection leaves them empty and shows an error dialog.
		context.getTags().clear();
		
		Vector selectedClass= getSelectedClassNames();
		if(selectedClass.size() > 0 ) {
			String classs [] = new String[selectedClass.size()];
			selectedClass.toArray(classs);
			for(int i=0; i<classs.length;i++){
				context.addTag(classs[i]);
			}
			return true;
		}else{
			JOptionPane.showMessageDialog(this,
			NO_SELECTION_MESSAGE,
			"Error",
			JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	@Override
	public boolean validatePage() {
		try{
			app.wizard.WizardModel context = super.getContext();
			// apply both fills the tags and rejects an empty selection, so the tags read below are
			// the freshly checked classes.
			if(!apply(context)){
				return false;
			}
			String selectedClass[] = new String[context.getTags().size()];
			context.getTags().toArray(selectedClass);
			
			// Project mode passes the model's getErrors entries as sources and its paths as
			// targets; web mode passes only the class names.
			if(mode == PROJECT_MODE){
				String sources[] = new String[context.getErrors().size()];
				context.getErrors().toArray(sources);
			
				String target[] = new String[context.getPaths().size()];
				context.getPaths().toArray(target);

				super.getConfig().copyPaths(sources, target, selectedClass);
			}else if(mode == WEB_MODE){
				super.getConfig().removePaths(selectedClass);
			}
			
			return true;
		 }catch(Exception ex){
		 	JOptionPane.showMessageDialog(this,
			"Incorrect project classpaths or library classpaths",
			"Error",
			JOptionPane.ERROR_MESSAGE);
			return false;
		 }
	}
	
	@Override
	public int getNextPage() {
		try{
			app.wizard.WizardModel context = super.getContext();
			String[] paths = null;
			// Project mode maps the model's getErrors entries through mapPaths; web mode builds
			// the paths from the model's label and the include and exclude lists in its settings.
			if(mode == PROJECT_MODE) {
				String source[] = new String[context.getErrors().size()];
				context.getErrors().toArray(source);
				paths = super.getConfig().mapPaths(source);
			}else if(mode == WEB_MODE) {
				String rootPath = context.getLabel();
				String[] excludePaths = context.getSettings().getExcludePaths();
				String[] includePaths = context.getSettings().getIncludePaths();
				paths = super.getConfig().buildPaths(rootPath, excludePaths, includePaths);
			}
			
			// A null or empty path list shows the no-classes dialog; that case and an exception
			// both return 4, while a successful load returns 3.
			if (paths != null && paths.length > 0){
				loadClasses(paths);
				return 3;
			}else{
				JOptionPane.showMessageDialog(
				this,
				NO_CLASSES_MESSAGE,
				"Error",
				JOptionPane.ERROR_MESSAGE);
				return 4;
			}
		 }catch(Exception ex){
			JOptionPane.showMessageDialog(this,
				 "Internal Error",
				 "Error",
				 JOptionPane.ERROR_MESSAGE);
			return 4;
		 }
	}
//=====================================================//

}
