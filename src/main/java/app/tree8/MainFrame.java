/*
 * Builds and shows a window with the AST as a tree in the top pane and a text area below it.
 * Closing the window ends the JVM.
 */
package app.tree8;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;

import app.ast2.NodeX;

public class MainFrame extends JFrame {

	public MainFrame(NodeX ast) {

		setBounds(100, 100, 800, 600);

		JTree tree = new JTree(new ObjectTreeModel(ast));
		JTextArea text = new JTextArea();
		tree.addMouseListener(new TreeMouseListener(this, text));

		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true,
				new JScrollPane(tree), new JScrollPane(text));
		// The tree pane starts 150 pixels tall inside the 600-pixel-high frame.
		splitPane.setDividerLocation(150);

		getContentPane().add(splitPane);

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Shown last, so the window appears only after all components are added.
		setVisible(true);

	}

}
