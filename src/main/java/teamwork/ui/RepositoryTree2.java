package teamwork.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.diff.DescribableItem;
import app.change.SimpleItem;
import app.model.RuleB;
import app.tree.TreeItem;

/**
 * The Repository tree.
 *
 */
class RepositoryTree2 extends JTree {

    RepositoryTree2(final ProjectViewPanel panel, final TreeModel model) {
        super(model);
        
        m_panel = panel;
    }
    
    /**
     * @return the string to be used as the tooltip on <I>event</I>.
     * @param event mouse event
     */
    public String getToolTipText(MouseEvent event) {
        // The lookup goes through the panel's evneRen rather than this tree, so that tree has
        // to share this one's layout for the point to match.
        TreePath path = m_panel.evneRen.getPathForLocation(event.getX(), event.getY());
        
        if (path != null) {
            Object item = path.getLastPathComponent();
            
            // Tooltips only come from DefaultMutableTreeNode nodes carrying a TreeItem; any other
            // node gives no tooltip.
            if (item instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)item;
                Object value = node.getUserObject();
                
                if (value instanceof TreeItem) {
                    TreeItem info = (TreeItem)value;
                    Object target = info.getTarget();
                    
                    // ElementNode is tested before CompareNode, so if one type derives from the
                    // other, the alternate branch takes precedence.
                    if (target instanceof ElementNode) {
                        SimpleItem item2 = ((ElementNode)target).getAttribute();
                        
                        return item2 != null ? item2.getDescription() : null;
                        
                    } else if (target instanceof CompareNode) {
                        CompareNode diagram = (CompareNode)target;
                        RuleB zone = diagram.getElement();
                        
                        String tip = null;
                        
                        if (zone != null) {
                            tip = zone.getDescription();
                        }
                        
                        // The describable item is used only when there is no rule or the rule has
                        // no description.
                        if (tip == null) {
                            DescribableItem item3 = diagram.getDetail();
                            
                            return item3 != null ? item3.getDescription() : null;
                        }
                        
                        return tip;
                    }
                }
            }
        }
        
        return null;
    }

    /**
     * Parent panel.
     */
    final ProjectViewPanel m_panel;
}
