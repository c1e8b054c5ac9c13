package ui.formatdialog;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.brushes.BrushFormat;

/**
 * A new panel is created for every cell painted, rather than one component being reused.
 */
class BrushCellRenderer implements ListCellRenderer{
	/**
	 * cell renderer for the BrushFormatList - 
	 * draws each BrushFormat with a BrushCellPanel, other values as a label 
	*/
	 
	final BrushFormatList owner;
	BrushCellRenderer(BrushFormatList owner){
		this.owner=owner;
	}//end ctor
	
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus){
        if(value instanceof BrushFormat){ 
            BrushFormat brush = (BrushFormat)value;
            return new BrushCellPanel(owner,brush,list,isSelected);
        }//end if
        // Non-brush values are shown as their string form, with "null" for null.
        return new JLabel(""+value);
    }//end method
}// end class
