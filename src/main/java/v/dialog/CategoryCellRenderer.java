/*
 * Draws each category list row as an icon, a check box and a text label in a left-aligned row with
 * no gaps. The list reuses one instance for every row: getListCellRendererComponent reloads the
 * three children from the ItemData value and copies colours, font and enabled state from the list.
 * hitsCheckBox lets mouse handling test whether a cell-relative point lands on the check box,
 * using the child sizes left by the latest render call.
 */
package v.dialog;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.Point;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import app.dock.ItemData;

public class CategoryCellRenderer extends JComponent implements ListCellRenderer {

	private JLabel icon = new JLabel();
    private JCheckBox checkBox;
    private JLabel text;

    public CategoryCellRenderer() {
		super();
		icon.setOpaque(false);
    	    	
    	checkBox = new JCheckBox();
    	checkBox.setOpaque(false);
    	checkBox.setBorder(null);
    	
    	text = new JLabel();
    	text.setOpaque(true);
    	
    	final LayoutManager flow = new FlowLayout(FlowLayout.LEFT, 0, 0);
    	setLayout(flow);
    	
    	add(icon);    	
    	add(checkBox);
        add(text);
	}    
		
	public Component getListCellRendererComponent(JList list,
												  Object value,
												  int index,
												  boolean isSelected,
												  boolean cellHasFocus) {
		// The value must be an ItemData. The label shows its tooltip text, and the check box shows
		// its selected flag.
		final ItemData category = (ItemData) value;
		icon.setIcon(category.getIcon());
		text.setText(category.getTooltip());
		checkBox.setSelected(category.isSelected());
		
		setComponentOrientation(list.getComponentOrientation());

		// Only the text label takes the list's selection colours; the check box always keeps the
		// plain list background.
		if (isSelected) {
			text.setBackground(list.getSelectionBackground());
			text.setForeground(list.getSelectionForeground());
		}
		else {			
			text.setBackground(list.getBackground());
			text.setForeground(list.getForeground());
		}

		text.setFont(list.getFont());
		text.setEnabled(list.isEnabled());
				
	   	checkBox.setBackground(list.getBackground());	   	
        checkBox.setEnabled(list.isEnabled());
				
		Border border = null;
		// A focused and selected cell tries the focus-selected border first and falls back to the
		// plain focus border when the look and feel has none. An unfocused cell gets a 1-pixel
		// empty border.
		if (cellHasFocus) {
			if (isSelected) 
				border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
	
			if (border == null) 
				border = UIManager.getBorder("List.focusCellHighlightBorder");			
		}
		else {
			border = new EmptyBorder(1, 1, 1, 1); 
		}
		text.setBorder(border);
		
	    return this;
	}
	
	/**
	 * Checks whether a point, given relative to the cell, hits the check box.
	 * The point is translated into the check box's coordinates in place.
	 */
	public boolean hitsCheckBox(Point pretranslatedP) {		
		// With a 20x16 icon and a 12-pixel-high check box, the point is shifted by (-20, -2). With
		// no icon, the point is tested as given.
		if (icon.getIcon() != null) 		    
		    pretranslatedP.translate(-1 * icon.getWidth(), -1 * (icon.getHeight() - checkBox.getHeight()) / 2);

		return checkBox.contains(pretranslatedP);
	}
	
	public void setSelected(boolean selected) {
		checkBox.setSelected(selected);
	}
	
	/**
	 * Reports the check box state set by the last render or by setSelected.
	 */
	public boolean isChecked() {
		return isSelected();
	}
	
	public boolean isSelected() {
		return checkBox.isSelected();
	}
		
}
