/*
 * Paints each entry of a ChangeListView. The entry shows the name of a ChangePreview, and its
 * colors come from the owning list: the list's selection colors when the entry is selected, and
 * its normal colors otherwise.
 */
package refactor.preview;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import refactor.rename.ChangePreview;

class ChangeCellRenderer extends JLabel implements ListCellRenderer
{
		final ChangeListView owner;
	
	ChangeCellRenderer(ChangeListView owner)
	{
		super();
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
        // One JLabel instance is reused for every cell, so both colors are reset on each call.
        if (isSelected) 
        {
            setForeground(owner.getSelectionForeground());
            setBackground(owner.getSelectionBackground());
        }
        else 
        {
            setForeground(owner.getForeground());
            setBackground(owner.getBackground());
        }
        
        if (value instanceof ChangePreview)
        	setText(((ChangePreview)value).getName());
        
        // A JLabel is transparent by default and would not paint the background color set above.
        setOpaque(true);
        return this;
	}
	
}
