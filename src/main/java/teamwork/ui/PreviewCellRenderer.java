/*
 * Renders the create project preview tree by letting a DefaultTreeCellRenderer build the label,
 * then adjusting the icon and font for preview items and lazy placeholders.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

class PreviewCellRenderer implements TreeCellRenderer
{
    /**
     * One delegate label serves every cell, so the font is set for each item in both branches
     * rather than only for built-in ones.
     */
    private final DefaultTreeCellRenderer delegate = new DefaultTreeCellRenderer();

    /**
     * Taken from the first label rendered and reused after that; the italic font is derived from
     * it once.
     */
    private Font plainFont = null;
    private Font italicFont = null;

    public Component getTreeCellRendererComponent(
        JTree tree,
        Object value,
        boolean selected,
        boolean expanded,
        boolean leaf,
        int row,
        boolean hasFocus)
    {
        Component result =
            delegate.getTreeCellRendererComponent(
                tree,
                value,
                selected,
                expanded,
                leaf,
                row,
                hasFocus);

        if (result instanceof JLabel)
        {
            JLabel label = (JLabel) result;
            if (plainFont == null)
            {
                plainFont = label.getFont();
                italicFont = plainFont.deriveFont(Font.ITALIC);
            }

            if (value instanceof DefaultMutableTreeNode)
            {
                Object tmp = ((DefaultMutableTreeNode) value).getUserObject();
                if (tmp instanceof PreviewItem)
                {
                    PreviewItem i = (PreviewItem) tmp;

                    // Items without an icon keep the icon the delegate chose.
                    if (i.getIcon() != null)
                    {
                        label.setIcon(i.getIcon());
                    }

                    // Built-in items, which are the templates, are shown in italics, and folders
                    // in the plain font.
                    if (i.isBuiltIn())
                    {
                        label.setFont(italicFont);
                    }
                    else
                    {
                        label.setFont(plainFont);
                    }
                }
                else if ("...".equals(tmp))
                {
                    // The "..." child added under lazy nodes is drawn as text only.
                    label.setIcon(null);
                }
            }
        }

        return result;
    }
}
