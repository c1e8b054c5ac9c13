/*
 * One object both renders and edits the rows of a resource tree, reusing the same two panels for
 * every cell. Checkable nodes that the tree lets you see and edit get the main panel with icon,
 * checkbox and caption. Other ResourceNodes get the secondary panel with icon and caption only,
 * and any other value gets an empty JLabel. While editing, a checkbox action or a mouse release on
 * either caption calls stopCellEditing, and getCellEditorValue then reports the checkbox state as
 * a Boolean.
 */
package app.diagram.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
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

import app.config.AppSettings;
import app.settings2.OptionsRegistry;
import app.tree6.EvneRenNode;
import app.tree6.ElementGroupNode;
import app.tree6.FolderNode2;
import app.tree6.ModelElementNode2;
import app.tree6.ResourceNode;
import app.tree6.ReverseViewSettings;
import app.widgets.TextLabel;
import app.diagram.Diagram3;

public class TreeCellRenderEditor extends AbstractCellEditor implements TreeCellEditor, TreeCellRenderer {

  public static final String selectionBackgroundKey = "Tree.selectionBackground";
  public static final String selectionForegroundKey = "Tree.selectionForeground";
  public static final String textBackgroundKey = "Tree.textBackground";
  public static final String textForegroundKey = "Tree.textForeground";
  public static final String focusBorderKey = "List.focusCellHighlightBorder";
  public static final String labelBackgroundKey = "Label.background";

  public static final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);

  /**
   * Package-private so BoundsAdapter can set its bounds.
   */
  JPanel panel = new JPanel();
  private JLabel iconLabel = new JLabel();
  private JCheckBox checkBox = new JCheckBox();
  private TextLabel textArea = new TextLabel();

  private Font normalFont;
  private Font boldFont;

  private JPanel secondaryPanel = new JPanel();
  private JLabel secondaryIcon = new JLabel();
  private TextLabel secondaryText = new TextLabel();

  public TreeCellRenderEditor() {
    super();
    panel.setLayout(new BorderLayout());
    iconLabel.setOpaque(true);
    iconLabel.setBorder(new EmptyBorder(5, 5, 5, 5));
    textArea.setOpaque(true);
    checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    checkBox.addActionListener(new StopEditingOnAction(this));
    textArea.addMouseListener(new StopEditingOnRelease(this));
    panel.add(iconLabel, BorderLayout.WEST);

    panel.add(checkBox, BorderLayout.CENTER);
    panel.add(textArea, BorderLayout.EAST);

    secondaryPanel.setLayout(new BorderLayout());
    secondaryIcon.setOpaque(true);
    secondaryIcon.setBorder(new EmptyBorder(5, 5, 5, 5));
    secondaryText.setOpaque(true);
    secondaryPanel.add(secondaryIcon, BorderLayout.WEST);
    secondaryPanel.add(secondaryText, BorderLayout.EAST);
    secondaryText.addMouseListener(new StopEditingOnPress(this));

    checkBox.setOpaque(true);

    normalFont = UIManager.getFont("Tree.font");
    // Bold form of the tree font that keeps its name, size and any style bits it already has.
    boldFont = new Font(normalFont.getName(), normalFont.getStyle() | Font.BOLD, normalFont.getSize());
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                boolean selected, boolean expanded, boolean leaf, int row,
                                                boolean hasFocus) {

    return configureComponent(tree, value, selected, expanded, leaf, row, hasFocus);
  }

  public Component getTreeCellEditorComponent(JTree tree, Object value,
                                              boolean selected, boolean expanded, boolean leaf, int row) {


    // The editor always draws as focused, so a selected row being edited gets the selection
    // colours.
    return configureComponent(tree, value, selected, expanded, leaf, row, true);
  }


  private Component configureComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

    if (value instanceof ResourceNode) {
      boolean isEnabled = tree.isEnabled();
      boolean isVisible = true;
      if (tree instanceof ReverseViewSettings) {
        isVisible = ((ReverseViewSettings)tree).isVisibleFlag();
      }
      // A row shows a checkbox only if canEdit allows it and, for a ReverseViewSettings tree, the
      // visible flag is set; a FolderNode2, for example, always goes to the secondary panel.
      isVisible &= canEdit(tree, value);


      ResourceNode rn = (ResourceNode) value;
      Color bgColor = null;
      Color fgColor = null;

      if (isEnabled) {
        if (selected) {


          // A selected row drops the selection colours when neither the tree nor the cell has
          // focus, and takes the panel background instead.
          if (!tree.hasFocus() && !hasFocus) {
            bgColor = UIManager.getColor("Panel.background");
            fgColor = UIManager.getColor(textForegroundKey);
          } else {
            bgColor = UIManager.getColor(selectionBackgroundKey);
            fgColor = UIManager.getColor(selectionForegroundKey);
          }
        } else {
          bgColor = UIManager.getColor(textBackgroundKey);
          fgColor = UIManager.getColor(textForegroundKey);
        }
      } else {
        bgColor = UIManager.getColor(textBackgroundKey);
        fgColor = UIManager.getColor("Label.disabledForeground");
      }



      final Object uo = rn.getUserObject();
      // Both captions get the same font because either panel may be returned.
      if (!AppSettings.getInstance().isIdeIntegrationActive() && uo instanceof Diagram3) {
        textArea.setFont(boldFont);
        secondaryText.setFont(boldFont);
      } else {
        textArea.setFont(normalFont);
        secondaryText.setFont(normalFont);
      }

      if (rn.isCheckable() && isVisible) {
        iconLabel.setIcon(rn.getIcon2(expanded));
        // The icon always uses the text background rather than the row colour, so it is not
        // highlighted when the row is selected.
        iconLabel.setBackground(UIManager.getColor(textBackgroundKey));
        iconLabel.setEnabled(isEnabled);



        String caption = rn.getCaption();

        // show multi-line captions on a single line
        if (!OptionsRegistry.getInstance().getProjectTreeOptions().isMultilineCaptionShown() && caption != null) {
          caption = caption.replace('\n', ' ').replace('\ufffd', ' ').replace('\u00b6', ' ');
        }

        textArea.setText(caption);
        textArea.setBackground(bgColor);
        textArea.setForeground(fgColor);
        textArea.setEnabled(isEnabled);

        // A fully selected node gets the label background on its checkbox; partial or unselected
        // nodes take the row colour.
        if (!rn.isPartial() && rn.isSelected()) {
          checkBox.setBackground(UIManager.getColor(labelBackgroundKey));
          checkBox.setForeground(fgColor);
        } else {
          checkBox.setBackground(bgColor);
          checkBox.setForeground(fgColor);
        }
        checkBox.setSelected(rn.isSelected());
        checkBox.setEnabled(isEnabled);


        if (rn instanceof ModelElementNode2) {
          ModelElementNode2 meNode = (ModelElementNode2) rn;
          // With a matching filter this overrides isEnabled both ways: a node with a diagram is
          // disabled, and one without is enabled even in a disabled tree.
          if (meNode.hasMatchingFilter()) {
            checkBox.setEnabled(!meNode.hasDiagram());
            textArea.setEnabled(!meNode.hasDiagram());
            iconLabel.setEnabled(!meNode.hasDiagram());
          }
        }
        // The reused panel is laid out again so its children fit the new icon and caption.
        panel.doLayout();
        return panel;
      } else {
        secondaryIcon.setIcon(rn.getIcon2(expanded));
        secondaryIcon.setBackground(UIManager.getColor(textBackgroundKey));



        String caption = rn.getCaption();
        // Only newlines are replaced here, while the checkbox branch also blanks U+FFFD and the
        // pilcrow.
        if (!OptionsRegistry.getInstance().getProjectTreeOptions().isMultilineCaptionShown() && caption != null) {
          caption = caption.replace('\n', ' ');
        }
        secondaryText.setText(caption);
        secondaryText.setBackground(bgColor);
        secondaryText.setForeground(fgColor);

        // The 1-pixel LineBorder and the 1-pixel emptyBorder have equal insets, so the caption
        // does not shift when focus changes.
        if (hasFocus && selected) {
          secondaryText.setBorder(new LineBorder(UIManager.getColor("Tree.selectionBorderColor")));
        } else {
          secondaryText.setBorder(emptyBorder);
        }
        secondaryPanel.doLayout();
        return secondaryPanel;
      }
    }
    // A new empty label is made on each call, so non-ResourceNode values show as blank.
    return new JLabel();
  }


  /**
   * Returns false for EvneRenNode, ElementGroupNode and FolderNode2 values, which keeps them out
   * of the checkbox panel; subclasses can override it.
   */
  protected boolean canEdit(JTree tree, Object value) {
    if (value instanceof EvneRenNode) {
      return false;
    }

    if (value instanceof ElementGroupNode) {
      return false;
    }

    if (value instanceof FolderNode2) {
      return false;
    }

    return true;
  }

  public Object getCellEditorValue() {
    // JTree reads this after stopCellEditing, so it holds the checkbox state as last set by
    // configuration or a click.
    return new Boolean(checkBox.isSelected());
  }


  public boolean isCellEditable(EventObject event) {
    if (event instanceof MouseEvent) {
      MouseEvent me = (MouseEvent) event;
      // Multi-click events never start editing, whatever the base class would say.
      if (me.getClickCount() > 1) return false;
      boolean result = super.isCellEditable(event);
      if (result) {
        // Only an accepted mouse event is passed to a new BoundsAdapter, whose applyBounds
        // callback sets the bounds of panel.
        new BoundsAdapter(this).updateBounds(me);

      }
      return result;

    }
    // AbstractCellEditor returns true here, so events that are not mouse events always start
    // editing.
    return super.isCellEditable(event);
  }


}
