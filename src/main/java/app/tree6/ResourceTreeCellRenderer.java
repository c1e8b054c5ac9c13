/*
 * Draws and edits resource tree cells with reused Swing components: a panel with icon, checkbox
 * and text for checkable nodes, and a plain panel with icon and text for the rest. Both the
 * renderer and the editor call buildComponent, which refills those components from the node each
 * time, so no cell state carries over between calls. Editing only toggles the checkbox:
 * isCellEditable admits a single click that lands on the checkbox, and getCellEditorValue hands
 * its state to the tree model as a Boolean.
 */
package app.tree6;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import app.config.AppSettings;
import app.widgets.TextLabel;
import app.generated.Catalogued2;
import app.settings2.OptionsRegistry;
import app.ui.BoundsEditor;

public class ResourceTreeCellRenderer extends AbstractCellEditor implements TreeCellEditor, TreeCellRenderer
{
    /**
     * Package-visible so EditorBoundsUpdater can move it to the clicked cell's bounds.
     */
    JPanel container = new JPanel();
    private JLabel iconLabel = new JLabel();
    private JCheckBox checkBox = new JCheckBox();
    private TextLabel textLabel = new TextLabel();
    private Font normalFont;
    private Font boldFont;

    /**
     * A second component set for nodes drawn without a checkbox, kept apart so filling one panel
     * never disturbs the other.
     */
    private JPanel plainPanel = new JPanel();
    private JLabel plainIconLabel = new JLabel();
    private TextLabel plainTextLabel = new TextLabel();

    public static final String TREE_SELECTION_BACKGROUND = "Tree.selectionBackground";
    public static final String TREE_SELECTION_FOREGROUND = "Tree.selectionForeground";
    public static final String TREE_TEXT_BACKGROUND = "Tree.textBackground";
    public static final String TREE_TEXT_FOREGROUND = "Tree.textForeground";
    public static final String FOCUS_BORDER_KEY = "List.focusCellHighlightBorder";
    public static final String LABEL_BACKGROUND_KEY = "Label.background";
    public static final Border EMPTY_BORDER = new EmptyBorder(1, 1, 1, 1);

    public ResourceTreeCellRenderer()
    {
        super();
        container.setLayout(new BorderLayout());
        iconLabel.setOpaque(true);
        iconLabel.setBorder(new EmptyBorder(5, 5, 5, 5));
        textLabel.setOpaque(true);
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.addActionListener(new EditorActionListener(this));
        textLabel.addMouseListener(new EditorMouseAdapter(this));
        container.add(iconLabel, BorderLayout.WEST);
        container.add(checkBox, BorderLayout.CENTER);
        container.add(textLabel, BorderLayout.EAST);
        plainPanel.setLayout(new BorderLayout());
        plainIconLabel.setOpaque(true);
        plainIconLabel.setBorder(new EmptyBorder(5, 5, 5, 5));
        plainTextLabel.setOpaque(true);
        plainPanel.add(plainIconLabel, BorderLayout.WEST);
        plainPanel.add(plainTextLabel, BorderLayout.EAST);
        checkBox.setOpaque(true);
        // Tree.font must be defined by the look and feel, since its name, style and size are read
        // to derive the bold variant.
        normalFont = UIManager.getFont("Tree.font");
        boldFont = new Font(normalFont.getName(), normalFont.getStyle() | Font.BOLD, normalFont.getSize());
    }

    /**
     *{@inheritDoc}
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean
                                                  leaf, int row, boolean hasFocus)
    {
        return buildComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    }

    /**
     *{@inheritDoc}
     */
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean
                                                leaf, int row)
    {

        // The editor always draws as focused, since it is only shown for the row being edited.
        return buildComponent(tree, value, selected, expanded, leaf, row, true);
    }

    private Component buildComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        Component component;
        if (value instanceof ResourceNode)
        {
            boolean enabled = tree.isEnabled();
            boolean visibleFlag = true;
            // A tree that reports visibleFlag false gets every node drawn in the plain panel,
            // which hides the checkboxes; other trees always show them.
            if(tree instanceof ReverseViewSettings)
                visibleFlag = ((ReverseViewSettings)tree).isVisibleFlag();
            ResourceNode node = (ResourceNode) value;
            Color foreground = null;
            Color background = null;
            if (enabled)
            {
                // A selected row in an unfocused tree keeps the normal text colour on the panel
                // background, so only the focused tree shows the selection highlight.
                if (selected)
                {
                background = tree.hasFocus() ? UIManager.getColor(TREE_SELECTION_BACKGROUND):UIManager.getColor("Panel.background");
                foreground = tree.hasFocus() ? UIManager.getColor(TREE_SELECTION_FOREGROUND):UIManager.getColor(TREE_TEXT_FOREGROUND);
                }
                else
                {
                    background = UIManager.getColor(TREE_TEXT_BACKGROUND);
                    foreground = UIManager.getColor(TREE_TEXT_FOREGROUND);
                }
            } else
            {
                // A disabled tree draws every row with the text background and the disabled label
                // colour, whatever the selection.
                background = UIManager.getColor(TREE_TEXT_BACKGROUND);
                foreground = UIManager.getColor("Label.disabledForeground");
            }
            Object userObject = node.getUserObject();
            boolean bold = false;
            // Bold marks Catalogued2 objects and Selectable nodes, but only while isSdeVpActive is
            // false; both labels get the font so either panel is ready.
            if(!AppSettings.getInstance().isSdeVpActive())
            bold = ((userObject instanceof Catalogued2) || (node instanceof Selectable));
            if(bold)
            {
                textLabel.setFont(boldFont);
                plainTextLabel.setFont(boldFont);
            } else
            {
                textLabel.setFont(normalFont);
                plainTextLabel.setFont(normalFont);
            }
            if(node.isCheckable() && visibleFlag)
            {
              iconLabel.setIcon(node.getIcon2(expanded));
              iconLabel.setBackground(UIManager.getColor(TREE_TEXT_BACKGROUND));
              iconLabel.setEnabled(enabled);

              String _caption = node.getCaption();
              // With multiline captions off, line breaks, U+FFFD and pilcrow characters each
              // become a space, e.g. "Foo\nBar" shows as "Foo Bar"; a null caption is passed on as
              // is.
              if(!OptionsRegistry.getInstance().getProjectTreeOptions().isMultilineCaption())
              {
                if(_caption != null)
                {
                  _caption = _caption.replace('\n', ' ').replace('\ufffd', ' ').replace('\u00B6', ' ');
                }
              }

              textLabel.setText(_caption);
              textLabel.setBackground(background);
              textLabel.setForeground(foreground);
              textLabel.setEnabled(enabled);

              // A fully checked node gets the label background on its checkbox; partial or
              // unchecked nodes blend with the row background.
              if(node.isSelected() && !node.isPartial())
              {
                checkBox.setBackground(UIManager.getColor(LABEL_BACKGROUND_KEY));
                checkBox.setForeground(foreground);
              }
              else
              {
                checkBox.setBackground(background);
                checkBox.setForeground(foreground);
              }

              checkBox.setSelected(node.isSelected());
              checkBox.setEnabled(enabled && node.isCheckEnabled());

                if(node instanceof ModelElementNode2)
                {
                    ModelElementNode2 modelNode = (ModelElementNode2)node;
                    // For a ModelElementNode2 with a matching filter, having a diagram disables
                    // checkbox, text and icon, and having none enables them even in a disabled
                    // tree.
                    if(modelNode.hasMatchingFilter())
                    {
                        checkBox.setEnabled(!modelNode.hasDiagram());
                        textLabel.setEnabled(!modelNode.hasDiagram());
                        iconLabel.setEnabled(!modelNode.hasDiagram());
                    }
                }
                // Lays the reused panel out again, because the new icon, font and text may have
                // changed its children's sizes.
                container.doLayout();
                component = container;
            }
            else
            {
              plainIconLabel.setIcon(node.getIcon2(expanded));
              plainIconLabel.setBackground(UIManager.getColor(TREE_TEXT_BACKGROUND));
              String _caption = node.getCaption();
              if(!OptionsRegistry.getInstance().getProjectTreeOptions().isMultilineCaption())
              {
                if(_caption != null)
                  {
                  // The plain panel only flattens line breaks and leaves other characters as they
                  // are.
                  _caption = _caption.replace('\n', ' ');
                  }
              }

              plainTextLabel.setText(_caption);
              plainTextLabel.setBackground(background);
              plainTextLabel.setForeground(foreground);
              // Only the focused, selected row gets a line border in the look and feel's selection
              // border colour; every other row keeps a 1-pixel empty border, so the text does not
              // shift.
              if(hasFocus && selected)
              {
				  Color color = UIManager.getColor("Tree.selectionBorderColor");
                plainTextLabel.setBorder(new LineBorder((color)));
              }
              else
              {
                plainTextLabel.setBorder(EMPTY_BORDER);
              }

              plainPanel.doLayout();
              component = plainPanel;
            }
        }
        else
        {
        // Values that are not a ResourceNode render as a fresh empty label.
        component = new JLabel();
        }
        return component;
    }

    /**
     *{@inheritDoc}
     */
    public Object getCellEditorValue()
    {
        // JTree passes this Boolean to the model's valueForPathChanged when editing stops, where
        // it becomes the node's checked state.
        return new Boolean(checkBox.isSelected());
    }

    /**
     *{@inheritDoc}
     */
    @Override
    public boolean isCellEditable(EventObject event)
    {
        boolean editable;

        if (event instanceof MouseEvent)
        {
            MouseEvent mouseEvent = (MouseEvent) event;
            // Double clicks never start editing, so they are left to the tree.
            if (mouseEvent.getClickCount() > 1)
            {
                editable = false;
            } else
            {
                editable = super.isCellEditable(event);
                if (editable)
                {
                    // BoundsEditor receives the event and places container through the setBounds
                    // override in EditorBoundsUpdater.
                    BoundsEditor boundsEditor = new EditorBoundsUpdater(this);
                    boundsEditor.updateBounds(mouseEvent);

                    Object source = mouseEvent.getSource();
                    if (source instanceof JTree)
                    {
                        JTree tree = (JTree) source;
                        TreePath path = tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
                        if (path != null)
                        {
                            Object obj = path.getLastPathComponent();
                            if (obj instanceof ResourceNode)
                            {
                                ResourceNode node = (ResourceNode) obj;
                                if (node.isCheckEnabled() && node.isCheckable())
                                {

                                    // Rebuilds the clicked row's component as the editor would, so
                                    // container holds that node's icon, font and text before its
                                    // layout is measured.
                                    Component shown = buildComponent(tree, obj, true, true, true, tree.getRowForPath(path), true);
                                    Rectangle rect = tree.getPathBounds(path);
                                    // If the row was drawn in the plain panel there is no checkbox
                                    // to hit, so no edit starts.
                                    if (shown != container)
                                    {
                                        editable = false;
                                    }
                                    else if (rect != null)
                                    {
                                        container.setBounds(rect);
                                        container.doLayout();
                                        // Turns the tree point into panel coordinates; e.g. a
                                        // click at (120, 40) on a row at (100, 32) tests (20, 8)
                                        // against the checkbox bounds, so a click on the icon or
                                        // text selects the row instead of editing it.
                                        int x = mouseEvent.getX() - container.getX();
                                        int y = mouseEvent.getY() - container.getY();
                                        editable = checkBox.getBounds().contains(x, y);
                                    }
                                } else
                                {
                                    // Nodes that cannot be checked, or are checkable but disabled,
                                    // are never edited by mouse.
                                    editable = false;
                                }
                            }
                        }
                    }
                }
            }
        } else
        {
            // Non-mouse events, such as keyboard starts, follow AbstractCellEditor, which accepts
            // them.
            editable = super.isCellEditable(event);
        }

        return editable;
    }
}
