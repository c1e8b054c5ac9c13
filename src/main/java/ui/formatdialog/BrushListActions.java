/*
 * Edits the dialog's working BrushFormatCollection: each action changes the collection, marks the
 * owning FormatDialog changed, then updates its list selection and refreshes it. Text brushes come
 * from an input dialog and are inserted at the selected position. Removal drops each selected
 * format, and addFromBrush appends clones of the formats picked in BrushFormatChooser.
 */
package ui.formatdialog;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.brushes.BrushFormat;
import app.brushes.BrushFormatCollection;
import app.brushes.TextBrush;

public class BrushListActions {
	//controller for BrushList 
	
    private BrushFormatCollection brushes; 
    private FormatDialog owner;

    public BrushListActions(FormatDialog owner,
            BrushFormatCollection brushes) { 
        this.owner = owner;
        this.brushes = brushes;  
    }//end ctor

    public void addText(){ 
        String text = askText();
        // A cancelled dialog (null) or text made only of whitespace adds nothing.
        if(text==null||text.trim().length()<=0)return;
        TextBrush tb = new TextBrush();
        tb.setText(text);     
        //target position
        int index = owner.getList().getSelectedIndex();
        // With no selection, the new brush goes to the front, at index 0.
        if(index<0) index = 0; 
        
        brushes.insert(index, tb);
        owner.markChanged();
        owner.getList().selectBrush(tb);    
        owner.refreshSelection();
    }//end method 
    
    private String askText(){  
        return JOptionPane.showInputDialog(
        		SwingUtilities.getRoot(owner),
                "Text:", "Text"); 
    }//end method
    
    public void removeSelected(){ 
        Object[] values = owner.getList().getSelectedValues(); 
        int total = values.length;          
        if(values==null||total<=0)
            return;   
        // Removes the selected values from last to first.
        for (int i=total-1; i>=0; i--) {
            BrushFormat brush = (BrushFormat)values[i];
            brushes.remove(brush);
        }//loop
        owner.markChanged();
        owner.refreshSelection();
    }//end method  
    
    public void addFromBrush(BrushFormatCollection shapeBrushs){        
        BrushFormat[] copies = BrushFormatChooser.
        	chooseBrushes(owner.getFrame(), shapeBrushs);
        int total;
        if (copies!=null&&(total=copies.length)>0) {
            for (int i=0; i<total; i++) {
                BrushFormat b = copies[i];
                // The clone, not the picked format, is added, and the array slot is replaced so
                // selectBrushes looks up the objects now held in this collection.
                b = (BrushFormat)b.clone();
                brushes.add(b);
                copies[i] = b;
            }//loop 
            owner.markChanged();
            owner.getList().selectBrushes(copies);                    
            owner.refreshSelection();
        }//end if  
    }//end method
}// end class
