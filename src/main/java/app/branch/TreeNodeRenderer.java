/*
 * Renders each tree row as an icon label beside a text label; one instance is reused for every
 * row, and only the text, colors and border are set per call. Colors come from UIManager keys
 * chosen by selection state, tree focus, whether a menu is open, and the theme id. setIcon is left
 * to callers; the icon is not reset between rows.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

import app.settings2.OptionsRegistry;
import app.widgets.TextLabel;

/**
 * JTree cell renderer that uses an icon label and a text label to render
 * a row of a tree.
 */
public class TreeNodeRenderer 
	extends JComponent
	implements TreeCellRenderer 
{
    
    private JLabel iconLabel;
    private JLabel textLabel;
    private EmptyBorder emptyBorder;
    
    public TreeNodeRenderer() {
	    this.emptyBorder = new EmptyBorder(1, 1, 1, 1);
	    this.iconLabel = new TextLabel();
	    this.iconLabel.setVerticalAlignment(SwingConstants.TOP);
	    this.textLabel = new TextLabel();
	    this.textLabel.setHorizontalAlignment(SwingConstants.LEFT);
	    this.textLabel.setOpaque(true);
        this.setLayout(new BorderLayout());
        this.add("West", this.iconLabel);
        this.add("Center", this.textLabel);
		this.setBackground(null);
    }
    
    public Component getTreeCellRendererComponent(JTree tree, Object value, 
		boolean isSelected, boolean expanded, boolean isLeaf, int row, 
		boolean hasFocus) 
    {
		Color bgColor;
		Color foregroundColor;
		Border renderBorder;
        // Concatenation shows the text "null" for a null value instead of failing.
        this.textLabel.setText(value + "");
        
        boolean modernTheme = OptionsRegistry.getInstance().getGeneralOptions().getThemeId() == 6;
        MenuElement[] menuPath = MenuSelectionManager.defaultManager().getSelectedPath();
		// A non-empty selected path means a menu is open. In that case a selected row keeps its
		// selection colors even when the tree has lost focus.
		boolean menuOpen = (menuPath != null && menuPath.length > 0);
		
        if (isSelected) {
			if (!modernTheme) {
				// With any theme other than id 6, a selected row in an unfocused tree with no open
				// menu uses the panel background and normal text color.
				if (!tree.hasFocus() && !menuOpen) {
					bgColor = UIManager.getColor("Panel.background");
		        	foregroundColor = UIManager.getColor("Tree.textForeground");
				} else {
		        	bgColor = UIManager.getColor("Tree.selectionBackground");
		        	foregroundColor = UIManager.getColor("Tree.selectionForeground");
				}
			} else {
				bgColor = UIManager.getColor("Tree.selectionBackground");
				foregroundColor = UIManager.getColor("Tree.selectionForeground");
			}
        } else {
            bgColor = UIManager.getColor("Tree.textBackground");
        	foregroundColor = UIManager.getColor("Tree.textForeground");
        }
		
		// The focus border is drawn only when the theme id is not 6; otherwise the empty 1-pixel
		// border keeps the row size the same.
		if (hasFocus && !modernTheme)
			renderBorder = UIManager.getBorder("List.focusCellHighlightBorder");
		else
		    renderBorder = this.emptyBorder;
		
        this.textLabel.setBackground(bgColor);
        this.textLabel.setForeground(foregroundColor);
        this.textLabel.setBorder(renderBorder);

        return this;
    }

    protected void setIcon(Icon icon) {
        this.iconLabel.setIcon(icon);
    }
    
}
