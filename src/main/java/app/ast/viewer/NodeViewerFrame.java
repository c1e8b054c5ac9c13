package app.ast.viewer;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import app.parser.MethodDecl;

/**
 * Shows a MethodDecl tree read-only, with NodeCellRenderer drawing each node.
 */
public class NodeViewerFrame extends JFrame{

	// 프레임 생성자.
	public NodeViewerFrame(MethodDecl root, String title) {
		super(title);
		// JTree를 생성.
		// 트리 모델
		NodeTreeModel treeModel = new NodeTreeModel(root);
		// 트리
		JTree tree = new JTree(treeModel);
		// 셀 렌더러를 대체한다.
		tree.setCellRenderer(new NodeCellRenderer());

		
		this.getContentPane().add(new JScrollPane(tree));
		// Fixed initial size of 400 by 600 pixels.
		this.setSize(400, 600);
	}
}
