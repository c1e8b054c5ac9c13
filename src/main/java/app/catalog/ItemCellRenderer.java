/*
 * Renders each diagram type in a list as a square 110-pixel tile, with the icon on top and the
 * name below on one or two centered lines. The name is split at spaces so that its first line fits
 * the tile width, and the remaining words go on the second line. Colors follow the same rule as
 * the category renderer. A selected tile gets full selection colors when the owning selector has
 * focus or a menu is open, and a muted background otherwise.
 */
package app.catalog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class ItemCellRenderer extends JComponent implements ListCellRenderer
{
    private DiagramTypeSelector owner;
    
    /**
     * Both the width and height of each tile, and the width the name's first line must fit.
     */
    public static final int CELL_WIDTH = 110;
    
    /**
     * The same three labels are reused for every painted cell and refilled on each call.
     */
    public JLabel iconLabel;
    public JLabel nameLabel;
    public JLabel descriptionLabel;

    public ItemCellRenderer(DiagramTypeSelector owner_)
    {
        super();
        owner = owner_;
        setOpaque(true);
        iconLabel = new JLabel();
        iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameLabel = new JLabel();
        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameLabel.setOpaque(false);
        nameLabel.setFont(UIManager.getFont("List.font"));
        descriptionLabel = new JLabel();
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setOpaque(false);
        descriptionLabel.setFont(UIManager.getFont("List.font"));
        
        setLayout(new GridBagLayout());
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1d;
        // The icon row takes all spare vertical space, while the two text rows below keep their
        // natural height.
        gbc.weighty = 1d;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0,0,0,0);
        gbc.ipadx = 0;   
        gbc.ipady = 0;   
        
        add(iconLabel,gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1d;
        gbc.weighty = 0d;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0,0,0,0);
        gbc.ipadx = 0;   
        gbc.ipady = 0;   
        
        add(nameLabel, gbc);
        
        
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1d;
        gbc.weighty = 0d;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0,0,0,0);
        gbc.ipadx = 0;   
        gbc.ipady = 0;   
        
        add(descriptionLabel, gbc);
        
        setPreferredSize(new Dimension(CELL_WIDTH, CELL_WIDTH));
    }

    public Component getListCellRendererComponent(JList list, Object object, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {

        DiagramTypeItem item = (DiagramTypeItem)object;
        iconLabel.setIcon(item.icon);

        String name = item.name;
        // A single space, rather than empty text, keeps the second label at a line's height when
        // the name fits on one line.
        String desctiption = " ";
        Border border = null;
        Color selectedBG = null;
        Color selectedFG = null;
        
        border = cellHasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : 
                BorderFactory.createEmptyBorder(1, 1, 1, 1);  
                
        FontMetrics fm = nameLabel.getFontMetrics(nameLabel.getFont());
        Rectangle2D nameRect = fm.getStringBounds(name, null);
        
        //move trailing words to the second line until the name fits the cell
        while (nameRect.getWidth() + 2 > CELL_WIDTH)
        {
            // Each pass moves one more word down, and the second line is always taken from the
            // full name after the last remaining space. For example, if "Business Process Diagram"
            // is too wide it becomes "Business Process" / "Diagram", and if that is still too wide
            // it becomes "Business" / "Process Diagram".
            int spaceIndex = name.lastIndexOf(' ');
            // When no space is left, or only a leading one, the name cannot be split further, so
            // it stays on one line even if it is wider than the tile.
            if (spaceIndex <= 0)
            {
                break;
            }
            else
            {
                desctiption = item.name.substring(spaceIndex + 1);
                name = name.substring(0, spaceIndex);
                nameRect = fm.getStringBounds(name, null);
            }
            
        }
        nameLabel.setText(name);
        descriptionLabel.setText(desctiption);
        
        MenuElement[] menuElements = MenuSelectionManager.defaultManager().getSelectedPath();
        
        boolean isPopupVisible = (menuElements != null && menuElements.length > 0); 
        
        if (isSelected)
        {
            // Active selection colors need the selector focused or a menu open; otherwise a
            // selected tile only gets the panel background.
            if (owner.hasFocus() || isPopupVisible)
            {
                selectedBG = UIManager.getColor("Table.selectionBackground");
                selectedFG = UIManager.getColor("Table.selectionForeground");
            }
            else
            {
                selectedBG = UIManager.getColor("Panel.background");
                selectedFG = UIManager.getColor("Table.foreground");
            }
        }
        else
        {
            selectedBG = UIManager.getColor("Table.background");
            selectedFG = UIManager.getColor("Table.foreground");
        }
        
        setBackground(selectedBG);
        // The foreground goes to the labels, because the tile itself draws no text.
        nameLabel.setForeground(selectedFG);
        descriptionLabel.setForeground(selectedFG);
        setBorder(border);
        return this;
    }
    
    protected void paintComponent(java.awt.Graphics g)
    {
        // The fill leaves a 1-pixel margin on every side, so the background never paints over the
        // border area.
        if (isOpaque())
        {
            g.setColor(getBackground());
            g.fillRect(1, 1, getWidth() - 2, getHeight() - 2);
        }
        super.paintComponent(g);
    }
}
