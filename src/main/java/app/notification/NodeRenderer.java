/*
 * Renders each tree row as a left-aligned flow of three parts: a numbering prefix label, an
 * optional coloured badge label and a read-only text pane from BasePanel. One renderer instance is
 * reused for every row. Each call to getTreeCellRendererComponent therefore resets the border,
 * colours, texts and badge visibility from the node's TreeItem. A node without a TreeItem gets no
 * prefix, no text and a hidden badge.
 */
package app.notification;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import app.editor.ui.ConflictHandler;
import app.editor.ui.ContextBinding;
import app.editor.ui.ProjectContext;
import app.util.UiScale;
import app.text.BasePanel;
import app.project.Project2;

class NodeRenderer extends JPanel implements TreeCellRenderer {
	
	/**
	 * Grey used for the prefix on ordinary and tree-selected rows.
	 */
	private static final Color dimColor=Color.decode("#848284");

	private final Border unselectedBorder;
	private final Border selectedBorder;
	
	private final JLabel prefixLabel;
	private final JLabel badgeLabel;
	private final BasePanel contentField;
	
	public NodeRenderer(Project2 project) {
		setOpaque(true);
		setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		
		add(prefixLabel=new JLabel());
		
		add(badgeLabel=new JLabel());	

		// The text pane is made non-editable, borderless and transparent, so the row background
		// painted by this panel shows through.
		contentField=new BasePanel(new ConflictHandler(project), new ProjectContext());
		contentField.setBinding(new ContextBinding(project));
		contentField.setEditable(false);
		JTextPane jtp=((JTextPane)contentField.getTextPane());
		jtp.setBorder(null);
		jtp.setOpaque(false);
		
		add(jtp);
		unselectedBorder=UiScale.getInstance().createEmptyBorder(1, 1, 1, 1);
		selectedBorder = UIManager.getBorder("List.focusCellHighlightBorder");
		
		add(BorderLayout.CENTER,jtp);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		// A row with focus gets the look-and-feel focus border; any other row gets a scaled empty
		// 1-pixel border.
		setBorder(hasFocus?selectedBorder:unselectedBorder);

		String prefix=null;
		String text=null;
		String badgeText=null;
		String color=null;
		
		boolean parentNode=false;
		boolean highlight=false;
		if(value instanceof DefaultMutableTreeNode){
			DefaultMutableTreeNode treeNode=(DefaultMutableTreeNode) value;
			Object obj=treeNode.getUserObject();
			if(obj instanceof TreeItem){
				TreeItem item=(TreeItem) obj;
				highlight=item.isSelected();
				StringBuilder builder=new StringBuilder();
				// The prefix is the item label followed by ". "; for example, label "2.1" gives
				// "2.1. ".
				builder.append(item.label).append(".").append(' ');
				prefix=builder.toString();
				// Text is shown only when the item is not selected or its indent is exactly 7;
				// otherwise text stays null and the pane is given null.
				if((!item.isSelected())||item.getIndent()==7){
					if(item.text!=null)
						text=TreeItemCellRenderer.formatPlain(item);
				}
				badgeText=item.getCaption();
				color=item.getDescription();
				parentNode=item.expandable;
			}
		}
		
		// Colour priority: expandable items use the fixed TreeItemCellRenderer colours whatever
		// the selection, then tree-selected rows use the tree selection colours, and all other
		// rows use the tree's own colours.
		if(parentNode){
			setBackground(TreeItemCellRenderer.SELECTED_BACKGROUND);
			contentField.getTextPane().setForeground(TreeItemCellRenderer.SELECTED_FOREGROUND);
			prefixLabel.setForeground(TreeItemCellRenderer.SELECTED_FOREGROUND);
		}
		else if(isSelected){
			setBackground(UIManager.getColor("Tree.selectionBackground"));
			contentField.getTextPane().setForeground(UIManager.getColor("Tree.selectionForeground"));
			prefixLabel.setForeground(dimColor);
		}
		else{
			setBackground(tree.getBackground());
			contentField.getTextPane().setForeground(tree.getForeground());
			prefixLabel.setForeground(dimColor);
		}
		// For a selected item the prefix is drawn in the background colour, which hides it while
		// it still takes up its width.
		if(highlight){
			prefixLabel.setForeground(this.getBackground());
		}
		
		prefixLabel.setText(prefix);
		contentField.setDisplayText(text);
		
		// The badge shows only when both caption and description are present; the description goes
		// to Color.decode, so it must be a colour string such as "#ff0000".
		if(badgeText!=null&&color!=null){
			badgeLabel.setText(badgeText);
			badgeLabel.setForeground(Color.decode(color));
			badgeLabel.setVisible(true);
		}
		else{
			badgeLabel.setText(null);
			badgeLabel.setVisible(false);
		}
		
		JTextPane jtp=((JTextPane)contentField.getTextPane());
		// The pane is sized to its preferred width and a scaled height of 100, so it has a
		// definite size when the returned panel is laid out and measured.
		jtp.setSize(jtp.getPreferredSize().width, UiScale.getInstance().scale(100));
		
		return this;
	}

}
