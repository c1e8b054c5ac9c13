/*
 * Main window, split horizontally: the project tree is on the left and a read-only monospaced text
 * area is on the right. The tree uses the custom model and renderer. Selecting a node fills the
 * text area through TreeSelectionHandler. The File menu's Open and Exit items work through
 * OpenProjectAction and ExitAction.
 */
package v.ui;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

import project.types.ProjectTypeRegistry;

public class AnalyzerFrame extends JFrame {

	/**
	 * These fields are package-private so that the action and listener classes in this package can
	 * reach the tree, its model, the detail area and the registry.
	 */
	final JTree tree;
	final ProjectTreeModel treeModel;
	final JTextArea detailArea;
	final ProjectTypeRegistry projectManager;

	public AnalyzerFrame() {
		super("IDE Project Analyzer");
		setBounds(100, 100, 700, 500);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// project type registry
		projectManager = ProjectTypeRegistry.getInstance();

		// setup custom tree
		tree = new JTree();
		tree.setCellRenderer(new ProjectTreeCellRenderer());
		treeModel = new ProjectTreeModel();
		tree.setModel(treeModel);

		// create detail area
		detailArea = new JTextArea();
		detailArea.setFont(new Font("COURIER NEW", Font.PLAIN, 12));
		detailArea.setEditable(false);

		// Single selection matches the detail area, which shows the report for one node at a time.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionHandler(this));

		JSplitPane splitter = new JSplitPane(
		      JSplitPane.HORIZONTAL_SPLIT,
		      true,
		      new JScrollPane(tree),
		      new JScrollPane(detailArea)
		);
		// Gives the tree pane 250 pixels of the 700-pixel-wide window.
		splitter.setDividerLocation(250);

		getContentPane().add(splitter);
		setJMenuBar(createMenuBar());
	}

	public JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		JMenuItem item;

		item = new JMenuItem("Open");
		item.addActionListener(new OpenProjectAction(this));
		fileMenu.add(item);
      fileMenu.add(new JSeparator());

		item = new JMenuItem("Exit");
		item.addActionListener(new ExitAction(this));
		fileMenu.add(item);
		menuBar.add(fileMenu);
		return menuBar;
	}
}
