/*
 * Renders the model tree of ModelNode and String folder nodes with one shared JLabel, so every
 * call must set the icon, text and colours afresh. The icon follows the user object, and the text
 * is its toString. Colours come from UIManager, and a selected row gets selection colours only
 * while the tree has focus or a menu is open. The four icons are loaded once, when the class is
 * loaded.
 */
package app.tree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import app.altalix.IconLoader;

public class TreeNodeRenderer implements TreeCellRenderer {

	private static final ImageIcon CLASS_ICON=IconLoader.loadIcon("icons/JALTATOR/diagram/classdiagram/Class.png");
	private static final ImageIcon PACKAGE_ICON=IconLoader.loadIcon("icons/JALTATOR/diagram/Package.png");
	private static final ImageIcon ATTRIBUTE_ICON=IconLoader.loadIcon("icons/class/Attribute.png");
	private static final ImageIcon ASSOCIATION_ICON = IconLoader.loadIcon("icons/JALTATOR/diagram/Association.png");

  	private JLabel label = new JLabel();
  	
  	public TreeNodeRenderer() {
  		  // Opaque, so the background colour set for each cell is actually painted.
  		  label.setOpaque(true);
  	}
  	
  public Component getTreeCellRendererComponent(JTree tree,Object value,
				boolean sel,
				boolean expanded,
				boolean leaf,int row,
				boolean hasFocus) {

    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    
    // User objects that are neither String nor ModelNode keep the icon of the previously rendered
    // cell, since the label is shared.
    if (node.getUserObject() instanceof String) {
      label.setIcon(PACKAGE_ICON);
    } else if (node.getUserObject() instanceof ModelNode) { 
  	   // Any kind other than class or attribute, including an unset 0, falls through to the
  	   // association icon.
  	   if (((ModelNode)node.getUserObject()).getKind() == ModelNode.KIND_CLASS) {  			
  			label.setIcon(CLASS_ICON);
  		} else if (((ModelNode)node.getUserObject()).getKind() == ModelNode.KIND_ATTRIBUTE) {  			
  			label.setIcon(ATTRIBUTE_ICON);
  		} else {
        label.setIcon(ASSOCIATION_ICON);
      }
    }
  	label.setText(node.getUserObject().toString());
  	  	
  	// Any open menu path, such as a context menu raised on the tree, keeps the selection
  	// highlighted even though focus has left the tree.
  	MenuElement []path = MenuSelectionManager.defaultManager().getSelectedPath();
    boolean selectedPopup = false;
    if (path != null && path.length > 0) {
      selectedPopup = true;
    }
  	
    Color bColor;
    Color fColor;
        
    if( sel )       
    {
        // A selected row in an unfocused tree with no open menu is drawn in the panel background
        // and normal text colour.
        if( !tree.hasFocus() && !selectedPopup )
        {
            bColor = UIManager.getColor("Panel.background");
            fColor = UIManager.getColor("Tree.foreground");
        }
        else
        {
            bColor = UIManager.getColor("Tree.selectionBackground");
            fColor = UIManager.getColor("Tree.selectionForeground");
        }
    }
    else
    {
        bColor = UIManager.getColor("Tree.background");
        fColor = UIManager.getColor("Tree.foreground");
    } 

    label.setBackground(bColor);
    label.setForeground(fColor);
    return label;
  }
}
