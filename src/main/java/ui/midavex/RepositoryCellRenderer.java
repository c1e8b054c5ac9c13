/*
 * Draws each tree row as an icon label beside a text label. A single instance is reused for every
 * cell. getTreeCellRendererComponent stores the cell's value, picks its icon through iconFor, then
 * sets the text, colours, border and font before returning itself. Icons are loaded once in the
 * constructor, and the context may override the folder icons.
 */
package ui.midavex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

import app.altalix.IconLoader;

public class RepositoryCellRenderer extends JComponent implements TreeCellRenderer {
    private Icon repoIcon;
    private Icon openFolderIcon;
    private Icon closedFolderIcon;
    private Icon fileIcon;
    private Icon vppIcon;

    /**
     * Holds the value last passed to getTreeCellRendererComponent. iconFor and the get*Icon
     * methods read it, so their result depends on the most recently rendered cell.
     */
    private Object value;

    private JLabel iconLabel = new JLabel();
    private JLabel textLabel = new JLabel();

    private EmptyBorder emptyBorder = new EmptyBorder(1, 1, 1, 1);
    
    private final RepositoryContext context;

    public RepositoryCellRenderer(RepositoryContext context) {
        super();

        this.context = context;
        
        repoIcon = IconLoader.load("icons/teamworkserver/Repository.png");
        openFolderIcon = IconLoader.load("icons/toolbar/OpenFolder.png");
        closedFolderIcon = IconLoader.load("icons/toolbar/CloseFolder.png");
        fileIcon = IconLoader.load("icons/toolbar/FilePaper.png");
        vppIcon = IconLoader.load("icons/VPFile16.png");

        // Only the text label is opaque, so the selection background covers the text but not the
        // icon.
        textLabel.setOpaque(true);

        setLayout(new BorderLayout());
        add(iconLabel, BorderLayout.WEST);
        add(textLabel, BorderLayout.CENTER);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        this.value = value;

        boolean enabled = false;

        String text = "";

        if (value != null) {
            // A null value is drawn as empty text.
            text = value.toString();
        }

        iconLabel.setIcon(iconFor(!expanded));

        textLabel.setText(text);

        // keep the selection highlighted while a popup menu is open
        MenuElement[] menuElements = MenuSelectionManager.defaultManager().getSelectedPath();
        boolean openPopupMenu = (menuElements != null) && (menuElements.length > 0);

        Color bgColor;
        Color fgColor;

        if (selected) {
            // A selected row in an unfocused tree with no popup open uses the panel background, so
            // the selection looks muted. While the tree has focus, the row keeps the full
            // selection colours.
            if (!tree.hasFocus() && !openPopupMenu) {
                bgColor = UIManager.getColor("Panel.background");
                fgColor = UIManager.getColor("Tree.foreground");
            } else {
                bgColor = UIManager.getColor("Tree.selectionBackground");
                fgColor = UIManager.getColor("Tree.selectionForeground");
            }
        } else {
            bgColor = UIManager.getColor("Tree.background");
            fgColor = UIManager.getColor("Tree.foreground");
        }

        textLabel.setForeground(fgColor);
        textLabel.setBackground(bgColor);

        // The focused cell gets the look-and-feel's list focus border. Every other cell gets a
        // one-pixel empty border, so its text does not shift when focus moves.
        Border border = hasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : emptyBorder;

        textLabel.setBorder(border);

        iconLabel.setEnabled(!enabled);
        textLabel.setEnabled(!enabled);

        textLabel.setFont(tree.getFont());

        return this;
    }

    private Icon iconFor(boolean collapsed) {
        if (value instanceof RepositoryRootNode) {
            return repoIcon;
        } else if (value instanceof CvsFolderNode) {
            CvsFolderNode node = (CvsFolderNode) value;
            
            // A non-null icon from the context takes precedence over the built-in choices.
            Icon icon = context.getFolderIcon(node, collapsed);
            
            if (icon != null) {
                return icon;
            }
            
            if (node.isDirectory()) {
                if (collapsed) {
                    return closedFolderIcon;
                } else {
                    return openFolderIcon;
                }
            } else {
                // The extension check ignores case, so Model.VPP lowercases to model.vpp and gets
                // the vpp icon. Any other file, and any node of another type, falls back to the
                // file icon.
                String fileName = node.getFileName().toLowerCase();

                if (fileName.endsWith(".vpp")) {
                    return vppIcon;
                }
            }
        }

        return fileIcon;
    }

    public Icon getOpenIcon() {
        return iconFor(false);
    }

    public Icon getClosedIcon() {
        return iconFor(true);
    }

    public Icon getExpandedIcon() {
        return iconFor(false);
    }
}
