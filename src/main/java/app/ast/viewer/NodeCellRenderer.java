/*
 * Renders each JTree cell as one shared panel, with an icon label on the west and a text label in
 * the center, and reuses those same three components for every row. Colors come from the
 * look-and-feel's Tree keys, chosen by selection state. MethodDecl nodes show their simple class
 * name, hash code and start/end token info, and other values show their toString text. For
 * MethodDecl nodes whose kind is 14, the renderer also logs the labels collected by following
 * parentInfo links from the start token to the end token.
 */
package app.ast.viewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import app.lexer2.NodeInfo;
import app.parser.MethodDecl;
import app.util.Logger;

public class NodeCellRenderer implements TreeCellRenderer{
	// 캐시된 각 셀의 속성 값
	private JPanel panel = new JPanel(new BorderLayout(5, 0));
	private JLabel label = new JLabel();
	private JLabel iconLabel = new JLabel();

	// 생성자
	public NodeCellRenderer() {
		// The text label is opaque so the selection background fills it, while the icon label and
		// panel stay transparent and take the tree's own background.
		iconLabel.setOpaque(false);
		iconLabel.setBorder(null);
		label.setOpaque(true);
		label.setBorder(null);
		panel.setOpaque(false);
		panel.setBorder(null);
		panel.add(label, BorderLayout.CENTER);
		panel.add(iconLabel, BorderLayout.WEST);
	}
	
	// 상태에 맞게 노드를 Drawing
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// 선택 상태에 따라 전경색과 배경색을 얻는다.
		Color selectionBackground = (Color)UIManager.get("Tree.selectionBackground");
		// These colors are read again on every render, so a change of look-and-feel shows up
		// without rebuilding the renderer.
		Color background = (Color)UIManager.get("Tree.background");
		Color selectionForeground = (Color)UIManager.get("Tree.selectionForeground");
		Color foreground = (Color)UIManager.get("Tree.foreground");
		// 선택 상태에 따라 색상 변경
		if (selected)
		{
			label.setForeground(selectionForeground);
			label.setBackground(selectionBackground);
			iconLabel.setForeground(selectionForeground);
			iconLabel.setBackground(selectionBackground);
		} else {
			label.setForeground(foreground);
			label.setBackground(background);
			iconLabel.setForeground(foreground);
			iconLabel.setBackground(background);
		}
		// 노드 정보를 JLabel의 텍스트로 설정한다.
		if (value instanceof MethodDecl) {
			MethodDecl node = (MethodDecl)value;
			String desc = describeObject(node);
			// Appends the start token's label, top and right and the end token's label, bottom and
			// level in brackets, for example "CallNode@1f[foo; 3, 10 : ); 3, 2]".
			String nodeInfoDesc = "[" + node.getStartInfo().label + "; " + node.getStartInfo().top + ", " + node.getStartInfo().right + " : " + node.getEndInfo().label + "; " + node.getEndInfo().bottom + ", " + node.getEndInfo().level + "]";
			desc = desc + nodeInfoDesc;
			label.setText(desc);
			iconLabel.setIcon(null);
			if (node.getKind() == 14) {
				NodeInfo start = node.getStartInfo();
				NodeInfo end = node.getEndInfo();
				String strSource = new String();
				// Concatenates labels from the start token upward through parentInfo, and stops
				// only after the end token's label has been added.
				do {
					strSource += start.label;
					if (start == end)
						break;
					start = start.parentInfo;
				} while(true);
				Logger.log(strSource);
			}
		} else {
			iconLabel.setIcon(null);
			label.setText(value.toString());
		}
		// Clearing the background lets the transparent panel show through, so only the opaque text
		// label carries the selection color.
		panel.setBackground(null);
		return panel;
	}
	
	// 노드 이름을 문자열로 조합
	private String describeObject(Object node) {
		// Cuts the package from the class name, so "app.parser.CallNode" becomes "CallNode", then
		// appends "@" and the hash code in hex. With no dot, lastDot is -1 and the full name is
		// kept.
		String desc = node.getClass().getName();
		int lastDot = desc.lastIndexOf(".");
		if (lastDot > 0)
			desc = desc.substring(lastDot +1);
		desc = desc + "@"+Integer.toHexString(node.hashCode());
		return desc;
	}
}
