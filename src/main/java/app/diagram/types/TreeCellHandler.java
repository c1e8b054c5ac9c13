/*
 * Renders and edits the nodes of the filter's check-box tree with one shared panel: an icon label
 * on the left, a check box in the middle and a text label on the right. DiagramNode values show as
 * folders whose box is checked unless noneChecked is true. EvneRenNode values show their own icon,
 * check state and tooltip text. Clicking the box stops editing, and the tree then takes the
 * Boolean from getCellEditorValue. Releasing the mouse on the text cancels the edit, and a double
 * click never starts one. The folder and generic icons come from DiagramElementTypes.
 */
package app.diagram.types;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;

@SuppressWarnings("serial")
public class TreeCellHandler extends AbstractCellEditor
        implements TreeCellEditor, TreeCellRenderer, DiagramElementTypes
{
    /**
     * Package access lets TreeBoundsEditor move it. Renderer and editor both return this same
     * instance, so every call overwrites what the previous call set.
     */
    JPanel panel = new JPanel();
    private JLabel iconLabel = new JLabel();
    private JCheckBox checkBox = new JCheckBox();
    private JLabel textLabel = new JLabel();

    /**
     * UIManager keys for the look-and-feel colors and border used below.
     */
    public static final String SELECTION_BG_KEY = "Tree.selectionBackground";
    public static final String SELECTION_FG_KEY = "Tree.selectionForeground";
    public static final String TREE_BG_KEY = "Tree.background";
    public static final String TREE_FG_KEY = "Tree.foreground";
    public static final String FOCUS_BORDER_KEY = "List.focusCellHighlightBorder";
    public static final String LABEL_BG_KEY = "Label.background";

    /**
     * One-pixel empty border used when the cell lacks focus.
     */
    public static final Border EMPTY_BORDER = new EmptyBorder(1, 1, 1, 1);

    public TreeCellHandler()
    {
        panel.setLayout(new BorderLayout());

        checkBox.addActionListener(new TreeEditorStopListener(this));

        // Only the text label gets the mouse listener, so releasing there cancels an edit without
        // changing the check state.
        textLabel.addMouseListener(new TreeMouseListener(this));
        
        iconLabel.setOpaque(true);
        textLabel.setOpaque(true);
        panel.add(iconLabel, BorderLayout.WEST);
        panel.add(checkBox, BorderLayout.CENTER);
        panel.add(textLabel, BorderLayout.EAST);

        iconLabel.setBorder(new EmptyBorder(5, 5, 5, 5));
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        return prepareComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    }

    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row)
    {
        // Editing always passes hasFocus as true, so an edited cell always shows the focus border.
        return prepareComponent(tree, value, selected, expanded, leaf, row, true);
    }

    private Component prepareComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        if (value instanceof DiagramNode)
        {
            DiagramNode node = (DiagramNode)value;
            // Together with allChecked, this picks the check box color. Fully checked or fully
            // unchecked folders take the selection or tree color. A partly checked folder takes
            // the label background in both selected and unselected rows.
            boolean none = node.noneChecked();
            Color selectionBGColor = null;
            Color selectionFGColor = null;
            
            if (selected)
            {
                if (node.allChecked())
                {
                    // The selection colors apply only while the tree has focus. Otherwise the
                    // panel background and tree foreground mark the selected row.
                    checkBox.setBackground(UIManager.getColor(tree.hasFocus()
                                ? TreeCellHandler.SELECTION_BG_KEY
                                : "Panel.background"));
                }
                else if (none)
                {
                    checkBox.setBackground(UIManager.getColor(tree.hasFocus()
                                ? TreeCellHandler.SELECTION_BG_KEY
                                : "Panel.background"));
                }
                else
                {
                    checkBox.setBackground(UIManager.getColor(
                            TreeCellHandler.LABEL_BG_KEY));
                }
                checkBox.setForeground(UIManager.getColor(tree.hasFocus()
                        ? TreeCellHandler.SELECTION_FG_KEY
                        : TreeCellHandler.TREE_FG_KEY));

                // The icon always sits on the plain tree background, even in a selected row.
                iconLabel.setBackground(UIManager.getColor(
                        TreeCellHandler.TREE_BG_KEY));
                textLabel.setBackground(UIManager.getColor(tree.hasFocus()
                        ? TreeCellHandler.SELECTION_BG_KEY
                        : "Panel.background"));
                textLabel.setForeground(UIManager.getColor(tree.hasFocus()
                        ? TreeCellHandler.SELECTION_FG_KEY
                        : TreeCellHandler.TREE_FG_KEY));
            }
            else
            {
                if (node.allChecked())
                {
                    checkBox.setBackground(UIManager.getColor(
                            TreeCellHandler.TREE_BG_KEY));
                }
                else if (none)
                {
                    checkBox.setBackground(UIManager.getColor(
                            TreeCellHandler.TREE_BG_KEY));
                }
                else
                {
                    checkBox.setBackground(UIManager.getColor(
                            TreeCellHandler.LABEL_BG_KEY));
                }
                checkBox.setForeground(UIManager.getColor(
                        TreeCellHandler.TREE_FG_KEY));

                iconLabel.setBackground(UIManager.getColor(
                        TreeCellHandler.TREE_BG_KEY));
                textLabel.setBackground(UIManager.getColor(
                        TreeCellHandler.TREE_BG_KEY));
                textLabel.setForeground(UIManager.getColor(
                        TreeCellHandler.TREE_FG_KEY));
            }

            // Partly and fully checked folders both show as checked; only the background set above
            // tells them apart.
            checkBox.setSelected(!none);
            checkBox.setText(""); //$NON-NLS-1$
            textLabel.setText(node.getLabel());
            
            // Expanded folders show openFolderIcon and collapsed ones show closeFolderIcon.
            if (expanded)
            {
                iconLabel.setIcon(openFolderIcon);
            }
            else
            {
                iconLabel.setIcon(closeFolderIcon);
            }
        }
        else if (value instanceof EvneRenNode)
        {
            EvneRenNode node = (EvneRenNode)value;
            checkBox.setSelected(node.isSelected());

            Color selectionBGColor = null;
            Color selectionFGColor = null;
            
            // Leaf nodes use one color pair for both check box and text. The pair is chosen the
            // same way as for selected folders.
            if (selected)
            {
                selectionBGColor = tree.hasFocus()
                            ? UIManager.getColor(TreeCellHandler.SELECTION_BG_KEY)
                            : UIManager.getColor("Panel.background");
                selectionFGColor = tree.hasFocus()
                            ? UIManager.getColor(TreeCellHandler.SELECTION_FG_KEY)
                            : UIManager.getColor(TreeCellHandler.TREE_FG_KEY);
            }
            else
            {
                selectionBGColor = UIManager.getColor(
                        TreeCellHandler.TREE_BG_KEY);
                selectionFGColor = UIManager.getColor(
                        TreeCellHandler.TREE_FG_KEY);
            }

            checkBox.setBackground(selectionBGColor);
            checkBox.setForeground(selectionFGColor);

            iconLabel.setBackground(UIManager.getColor(
                    TreeCellHandler.TREE_BG_KEY));
            textLabel.setBackground(selectionBGColor);
            textLabel.setForeground(selectionFGColor);

            Icon icon = node.getIcon();
            
            // Nodes without their own icon fall back to genericModelIcon.
            if (icon == null)
            {
                icon = TreeCellHandler.genericModelIcon;
            }
            
            // The text label shows the node's tooltip rather than a separate name.
            textLabel.setText(node.getTooltip());
            iconLabel.setIcon(icon);
        }
        
        if (hasFocus)
        {
            checkBox.setBorder(UIManager.getBorder(
                TreeCellHandler.FOCUS_BORDER_KEY));
        }
        else
        {
            checkBox.setBorder(TreeCellHandler.EMPTY_BORDER);
        }

        // Lays out the shared panel now, so its children are sized for the text and icon just set
        // before the tree paints or edits it.
        panel.doLayout();
        
        return panel;
    }

    @Override
    public Object getCellEditorValue()
    {
        // The tree receives this Boolean as the new value of the edited path, the same type
        // toggleSelected in FilterPanel passes.
        return new Boolean(checkBox.isSelected());
    }

    @Override
    public boolean isCellEditable(EventObject event)
    {
        if (event instanceof MouseEvent)
        {
            MouseEvent me = (MouseEvent)event;
            // Double clicks never start editing.
            if (me.getClickCount() > 1)
            {
                return false;
            }

            // AbstractCellEditor answers true by default. In that case editAt passes the click to
            // TreeBoundsEditor, which positions the shared panel.
            boolean editable = super.isCellEditable(event);
            if (editable)
            {
                TreeBoundsEditor editor = new TreeBoundsEditor(this);
                editor.editAt(me);
            }

            return editable;
        }

        // Triggers that are not mouse events fall back to the default answer.
        return super.isCellEditable(event);
    }
}
