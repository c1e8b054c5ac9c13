/*
 * JList whose model reads directly from a BrushFormatCollection and whose cells are brush
 * previews. It converts between the list selection and BrushFormat objects for the dialog's
 * actions.
 */
package ui.formatdialog;

import java.awt.Dimension;

import javax.swing.JList;

import app.brushes.BrushFormat;
import app.brushes.BrushFormatCollection;
import app.brushes.TextBrush;
import app.util.UiScale;

public class BrushFormatList extends JList {

    final BrushFormatCollection brushes;
    public BrushFormatList(BrushFormatCollection brushes){
        this.brushes = brushes;
        setCellRenderer(new BrushCellRenderer(this));
        // The model reads the collection on each call, so changes made to it by the list actions
        // show without copying the entries.
        setModel(new BrushListModel(this));
    }//end ctor
    
    public BrushFormat[] getBrushes(){  
        // Selected values come in ascending index order, so the returned array follows the
        // collection order.
        Object[] values = getSelectedValues();
        if(values==null)
            return null;
        int count = values.length;
        BrushFormat[] brushes = new BrushFormat[count];
        for(int i=0;i<count;++i){
            brushes[i] = (BrushFormat)values[i];
        }//loop i
        return brushes;
    }//end method
    
	//scale value by the users current scale.
	static Dimension scale(int w, int h){
		UiScale scale = UiScale.getInstance();
		return scale.scale(w, h);
	}//end method  
	
	public void selectBrushes(BrushFormat[] copies) { 
        int count = copies.length;
        int[] indices = new int[count];
        for (int i=0; i<count; i++) {
            BrushFormat brush = copies[i];
            // Each brush is located by indexOf in the collection, and the index in the last array
            // slot is scrolled into view.
            indices[i] = brushes.indexOf(brush);
        }//loop 
        setSelectedIndices(indices);
        ensureIndexIsVisible(indices[count-1]);
    }//end method

	public void selectBrush(TextBrush tb) {  
		// Passing true also scrolls the list to the selected text brush.
		super.setSelectedValue(tb, true);
	}//end method
}// end class
