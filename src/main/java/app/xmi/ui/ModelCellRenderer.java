/*
 * Renders a model element table cell as its icon plus its nickname, with a translated type name as
 * tooltip. Elements without a nickname show "Unnamed" with the type name. In the parent column the
 * full ancestor path is appended in parentheses. Every icon is wrapped in a DeletedMarkIcon so
 * that cells for elements marked for deletion, or under a marked ancestor, show a red cross.
 */
package app.xmi.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.project.IconProvider;
import app.model.ModelElement3;
import app.i18n.LanguageManager;

class ModelCellRenderer extends DefaultTableCellRenderer {
    
    /**
     * One blank icon instance is shared by every cell whose type has no icon.
     */
    private Icon blankIcon = new BlankIcon(this);
    
    final DeleteModelsDialog parent;
    
    ModelCellRenderer(DeleteModelsDialog parent) {
        this.parent = parent;
    }

    @Override
    public java.awt.Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        
        // The default renderer sets colours and text; the text is then replaced below.
        Component comp = super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        
        if (comp instanceof JLabel) {
            
            JLabel rcomp = (JLabel)comp;
            
            // A null value, such as the parent cell of a top-level element, clears icon and text.
            if (value == null) {
                rcomp.setIcon(null);
                rcomp.setText("");
                
            } else {
            
                ModelElement3 me = (ModelElement3)value;
                String name = LanguageManager.getInstance().translate(
                        IconProvider.getInstance().getTypeName(me.getModelType()));
                rcomp.setToolTipText(name);
                
                String nickname = me.getNickname();
                // Both null and empty nicknames fall back to "Unnamed {0}" with the type name.
                if (nickname == null || nickname.length() == 0) {
                    rcomp.setText(LanguageManager.getInstance().formatOne(
                                "Unnamed {0}", name));
                } else {
                    rcomp.setText(nickname);
                }
                
                // Column 1 is the parent column, where value is the row element's parent.
                if (column == 1) {
                    ModelElement3 parent = me.getParent();
                    if (parent != null) {
                        
                        StringBuffer buffer = new StringBuffer();
                        
                        // Builds the path by prepending ".name" for each ancestor; for a value P
                        // with ancestors G and root R this gives ".R.G", which the replace below
                        // turns into " (R.G)", so the cell reads "P (R.G)".
                        while (parent != null) {
                        
                            String parentName = parent.getNickname();
        
                            // Here only a null nickname gets the "Unnamed" form; an empty one
                            // stays empty.
                            if (parentName == null) {
                                parentName = LanguageManager.getInstance().formatOne("Unnamed {0}", LanguageManager.getInstance().translate(IconProvider.getInstance().getTypeName(parent.getModelType())));
                            }
        
                            buffer.insert(0, parentName);
                            
                            buffer.insert(0, ".");
                            
                            parent = parent.getParent();
                        }
                        buffer.replace(0, 1, " (");
                        buffer.append(")");
                        rcomp.setText(rcomp.getText() + buffer.toString());                        
                    }
                        
                    
                }
                    
                
                Icon icon = IconProvider.getInstance().
                    getIcon(me.getModelType());
                
                if (icon == null) {
                    icon = blankIcon;
                }

                // A new wrapper is created per render so it paints the cross for this cell's
                // element.
                rcomp.setIcon(new DeletedMarkIcon(this, icon, me));
            }
        }
        
        return comp;
    }
    
}
