/*
 * Draws each project tree row with one reused component: an icon label on the left and a TextLabel
 * filling the rest. Each getTreeCellRendererComponent call resets colours, border, font and text
 * from UIManager and the options registry, then returns that component. Text comes from
 * ProjectTreeNode or LabeledTreeNode display names. Painting draws the two children directly at
 * their laid-out positions.
 */
package app.ui.tree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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

import app.widgets.TextLabel;
import app.settings2.OptionsRegistry;

/**
 * A custom cell renderer for the project tree.
 */
public class NodeCellRenderer extends JComponent implements TreeCellRenderer {
   
   private JLabel label = new JLabel();
   private TextLabel textComponent;
   
   public NodeCellRenderer() {
      super();
      
      // The label stays transparent while the text is opaque, so only the text area shows the row
      // background.
      label.setOpaque(false);
      textComponent = new TextLabel();
      textComponent.setHorizontalAlignment(SwingConstants.LEFT);
      textComponent.setOpaque(true);
      
      textComponent.setFont(UIManager.getFont("Tree.font"));
      
      setLayout(new BorderLayout());
      add(label, BorderLayout.WEST);
      add(textComponent , BorderLayout.CENTER);
      setOpaque(false);
      
   }
   
   public Component getTreeCellRendererComponent(JTree tree, Object value,
         boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      
      // A general look mode of 6 turns on displayChecks, which keeps full selection colours
      // whatever the focus and suppresses the focus border.
      boolean displayChecks = false;
      if (OptionsRegistry.getInstance().getGeneralOptions().getLookMode() 
            == 6) {
         displayChecks = true;
      }
      
      // a menu is open while its selection path is non-empty
      MenuElement[] menuSelection = MenuSelectionManager.defaultManager().getSelectedPath();
      // True while any menu is open, so a selected row keeps its selection colours during that
      // time even if the tree lacks focus.
      boolean menuActive = false;
      if (menuSelection != null && menuSelection.length > 0) {
         menuActive = true;
      }
      
      Color background;
      Color foreground;
      
      if (selected) {
         if (!displayChecks)  {
            // Without displayChecks, a selected row in an unfocused tree with no open menu uses
            // the panel background and the normal text colour, so the selection looks inactive.
            if(!tree.hasFocus() && !menuActive) {
               background 
                  = UIManager.getColor("Panel.background");
               foreground 
                  = UIManager.getColor("Tree.textForeground");   
            }
            else {
               background 
                  = UIManager.getColor("Tree.selectionBackground");
               foreground 
                  = UIManager.getColor("Tree.selectionForeground");   
            }
         }
         else {
            background 
               = UIManager.getColor("Tree.selectionBackground");
            foreground 
               = UIManager.getColor("Tree.selectionForeground");            
         }
      }
      else {
         background 
            = UIManager.getColor("Tree.textBackground");
       
         foreground 
            = UIManager.getColor("Tree.textForeground");
      }
      
      Border border;
      // In every other case an empty border of 1 pixel on each side is used instead of the focus
      // border.
      if (hasFocus && !displayChecks) {
         border = UIManager.getBorder("List.focusCellHighlightBorder");
      }
      else {
         border = BorderFactory.createEmptyBorder(1, 1, 1, 1);
      }
      
      textComponent.setBackground(background);
      textComponent.setForeground(foreground);
      textComponent.setBorder(border);

      // The font is read again on every call, so a change to the Tree.font default shows on the
      // next repaint.
      textComponent.setFont(UIManager.getFont("Tree.font"));
      
      // Any other value type leaves text null, so the row shows no text. The icon is null in every
      // case, which leaves the label empty.
      String text = null;
      Icon icon = null;
      if (value instanceof ProjectTreeNode) {
         text = ((ProjectTreeNode)value).getDisplayName();
         icon = null;
      }
      else if (value instanceof LabeledTreeNode) {
         text = ((LabeledTreeNode)value).getDisplayName();
         icon = null;
      }

      // When multiline text is not allowed, newlines and two other characters are each replaced by
      // a space. The row stays on one line and the text length is unchanged.
      if (!OptionsRegistry.getInstance().getProjectTreeOptions().isMultilineAllowed()) {
         if (text != null) {   
            text = text.replace('\n',' ');
            text = text.replace((char)0xfffd,' ');
            text = text.replace((char)0x00b6,' ');
         }
      }      
      
      textComponent.setText(text);
      
      label.setIcon(icon);
         
      // The same instance is returned for every row, which is why each property above is set on
      // every call.
      return this;
   }
   
   @Override
   public void setBounds(int x, int y, int width, int height) {
      // Lays out the children straight after each resize, so paint, which reads their positions,
      // uses the new bounds.
      super.setBounds(x, y, width, height);
      doLayout();
   }
   
   @Override
   public Dimension getPreferredSize() {
      // Width is the sum of the two children and height is the taller of them; for example, a 16
      // by 16 label and an 80 by 18 text give 96 by 18.
      Dimension labelSize = label.getPreferredSize();
      Dimension textSize = textComponent.getPreferredSize();
      return new Dimension(labelSize.width + textSize.width,
         Math.max(labelSize.height, textSize.height));
   }
   
   @Override
   public void paint(Graphics g) {
      
      // Each child is painted by translating the graphics to its origin and then back, so the
      // second child's coordinates carry no offset from the first.
      int x, y;

      x = label.getX();
      y = label.getY();
      g.translate(x, y);
      label.paint(g);
      g.translate(-1 * x, -1 * y);
      
      x = textComponent.getX();
      y = textComponent.getY();
      g.translate(x, y);
      textComponent.paint(g);
      g.translate(-1 * x, -1 * y);  
   }

   
}
