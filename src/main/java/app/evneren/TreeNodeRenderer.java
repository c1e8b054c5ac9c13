/*
 * Renders each tree cell as one reused component with an icon label on the left and a text label
 * in the center. getTreeCellRendererComponent chooses colors and border from UIManager by
 * selection, focus, an open menu and the isSkin option, then takes text and icon from the node,
 * adding a repository or source suffix to relationship containers and italics for abstract
 * elements. Since one instance serves every row, label state is reset on each call.
 */
package app.evneren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

import app.browser3.ClassBrowser;
import app.model.FreeTextElement;
import app.model.ModelElement3;
import app.settings2.OptionsRegistry;
import app.widgets.TextLabel;

public class TreeNodeRenderer extends javax.swing.JComponent implements TreeCellRenderer {

	private JLabel iconLabel;
	private TextLabel textLabel;

	public TreeNodeRenderer() {
		iconLabel = new JLabel();
		iconLabel.setOpaque(false);
		textLabel = new TextLabel();
		textLabel.setHorizontalAlignment(SwingConstants.LEFT);
		textLabel.setOpaque(true);
		textLabel.setFont(UIManager.getFont("Tree.font"));
		setLayout(new BorderLayout());
		add(iconLabel, BorderLayout.WEST);
		add(textLabel, BorderLayout.CENTER);
		setOpaque(false);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		boolean isSkin = (OptionsRegistry.getInstance().getGeneralOptions().getLookAndFeel() == 6);
		MenuElement[] menuElements = MenuSelectionManager.defaultManager().getSelectedPath();
		// Any open menu path counts like tree focus, so a selected row keeps selection colors
		// while a menu is shown.
		boolean menuIsSelected = (menuElements!=null && menuElements.length>0);

		Color bgColor, fgColor;
		// Without isSkin, a selected row in an unfocused tree with no open menu is painted with
		// the panel background and normal text color.
		if (selected) {
			if (isSkin) {
				bgColor = UIManager.getColor("Tree.selectionBackground");
				fgColor = UIManager.getColor("Tree.selectionForeground");
			} else {
				if (tree.hasFocus() || menuIsSelected) {
					bgColor = UIManager.getColor("Tree.selectionBackground");
					fgColor = UIManager.getColor("Tree.selectionForeground");
				} else {
					bgColor = UIManager.getColor("Panel.background");
					fgColor = UIManager.getColor("Tree.textForeground");
				}
			}
		} else {
			bgColor = UIManager.getColor("Tree.textBackground");
			fgColor = UIManager.getColor("Tree.textForeground");
		}

		Border border;
		// The focus border is used only without isSkin; otherwise a one-pixel empty border keeps
		// the text at the same offset.
		if (hasFocus && !isSkin) {
			border = UIManager.getBorder("List.focusCellHighlightBorder");
		} else {
			border = BorderFactory.createEmptyBorder(1, 1, 1, 1);
		}

		textLabel.setBackground(bgColor);
		textLabel.setForeground(fgColor);
		textLabel.setBorder(border);
		// Reset on every call because an earlier abstract element may have left the shared label
		// italic.
		textLabel.setFont(UIManager.getFont("Tree.font"));

		Icon icon = null;
		String text = null;
		// Specific node classes are tested before BaseTreeNode so their branches win; a value of
		// none of these classes gets null text and no icon.
		if (value instanceof RelationshipContainerNode) {
			text = ((BaseTreeNode)value).getDisplayName();
			String target = null;
			if (tree instanceof ModelExplorerTree) {
				target = ((ModelExplorerTree)tree).getSelectedRepositoryName();
			} else if (tree instanceof ClassBrowser) {
				target = ((ClassBrowser)tree).getSourceText();
			}
			// E.g. display name "Relations" with target "core" shows "Relations [core]"; a null or
			// empty target adds nothing.
			if (target!=null && target.length()>0) {
				text += " ["+target+"]";
			}
			icon = ((BaseTreeNode)value).getIcon(expanded);
		} else if (value instanceof StakeholderFolderNode) {
			text = ((StakeholderFolderNode)value).getDisplayName();
			icon = ((BaseTreeNode)value).getIcon(expanded);
		} else if (value instanceof ViewpointsFolderNode) {
			text = ((ViewpointsFolderNode)value).getDisplayName();
			icon = ((BaseTreeNode)value).getIcon(expanded);
		} else if (value instanceof BaseTreeNode) {
			text = ((BaseTreeNode)value).getDisplayName();
			if ((((BaseTreeNode)value).getModelElement()) instanceof FreeTextElement) {
				text = "Zachman Framework";
			}
			icon = ((BaseTreeNode)value).getIcon(expanded);
			ModelElement3 element = ((BaseTreeNode)value).modelElement;
			if (element!=null && element.getModelPropertyAsBoolean("abstract")) {
				Font font = textLabel.getFont();
				// ITALIC is ORed onto the current style, so a bold font stays bold as well.
				int style = font.getStyle() | Font.ITALIC;
				textLabel.setFont(new Font(font.getName(), style, font.getSize()));
			}
		}
		// With the raw text option on, the text is shown unchanged.
		if (!OptionsRegistry.getInstance().getProjectTreeOptions().isRawText() && text!=null) {
			// control characters would break the node's single-line rendering
			text = text.replace('\n', ' ').replace('\uFFFD', ' ').replace('\u00B6', ' ');
		}

		textLabel.setText(text);
		iconLabel.setIcon(icon);
		return this;
	}

	/**
	 * Lays out the labels at once so their positions are set before paint reads them.
	 */
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		doLayout();
	}

	/**
	 * Width is the sum of both labels and height the taller one, matching the side-by-side layout;
	 * e.g. a 16x16 icon and 80x18 text give 96x18.
	 */
	public Dimension getPreferredSize() {
		Dimension prefD1 = iconLabel.getPreferredSize();
		Dimension prefD2 = textLabel.getPreferredSize();
		return new Dimension(prefD1.width+prefD2.width, Math.max(prefD1.height, prefD2.height));
	}

	/**
	 * Paints each label directly by translating to its position and back, so the second label
	 * again starts from the renderer's origin.
	 */
	public void paint(Graphics g) {
		int x = iconLabel.getX();
		int y = iconLabel.getY();
		g.translate(x, y);
		iconLabel.paint(g);
		g.translate(-1*x, -1*y);

		x = textLabel.getX();
		y = textLabel.getY();
		g.translate(x, y);
		textLabel.paint(g);
		g.translate(-1*x, -1*y);
	}
}
