/*
 * Renders a diagram category as a one-cell label showing its translated title, colored to show
 * selection and whether the owning selector is active. The owner's focus and any open menu
 * together decide whether a selected row gets the strong selection colors or a muted panel
 * background.
 */
package app.catalog;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import app.i18n.LanguageManager;
import app.diagram7.DiagramCategory;

public class CategoryCellRenderer extends JLabel implements TableCellRenderer
{
    /**
     * Selector whose focus state chooses between active and inactive selection colors.
     */
    private DiagramTypeSelector owner;
    
    public CategoryCellRenderer(DiagramTypeSelector owner_)
    {
        super();
        owner = owner_;
        setOpaque(true);
        setFont(UIManager.getFont("Table.font"));
    }
    
    public Component getTableCellRendererComponent(JTable table, Object object,
                     boolean isSelected, boolean hasFocus, int row, int column)
    {

        Border border = null;
        Color selectedBG = null;
        Color selectedFG = null;
        
        DiagramCategory category = (DiagramCategory)object;
        // A null value shows as an empty label instead of failing.
        setText((category == null) ? "" : LanguageManager.getInstance().translate(category.getTitle()));

        MenuElement[] menuElements = MenuSelectionManager.defaultManager().getSelectedPath();
        
        // A non-empty selected path means some menu or popup is open, and that counts as active
        // just like focus.
        boolean isPopupVisible = (menuElements != null && menuElements.length > 0); 
        
        if (isSelected)
        {
            if (owner.hasFocus() || isPopupVisible)
            {
                selectedBG = UIManager.getColor("Table.selectionBackground");
                selectedFG = UIManager.getColor("Table.selectionForeground");
            }
            else
            {
                // Selected but inactive: the row gets the plain panel background, so the selection
                // looks dimmed.
                selectedBG = UIManager.getColor("Panel.background");
                selectedFG = UIManager.getColor("Table.foreground");
            }
        }
        else 
        {
            selectedBG = UIManager.getColor("Table.background");
            selectedFG = UIManager.getColor("Table.foreground");
        }
        
        // Unfocused cells get a 1-pixel empty border, which keeps a small inset around the text.
        border = (hasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : 
                BorderFactory.createEmptyBorder(1, 1, 1, 1);   
                
        setBackground(selectedBG);
        setForeground(selectedFG);
        setBorder(border);
        
        return this;
    }
}
