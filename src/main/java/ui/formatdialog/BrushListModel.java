/*
 * List model that reports size and elements directly from the owner's BrushFormatCollection
 * instead of its own storage, and reorders entries there.
 */
package ui.formatdialog;

import javax.swing.DefaultListModel;

import v.reorder.ReorderModel;

class BrushListModel extends DefaultListModel implements ReorderModel{

	final BrushFormatList owner;
	
	BrushListModel(BrushFormatList owner){
		this.owner=owner;
	}//end ctor
	
    @Override
    public int getSize() {
        return owner.brushes.size();
    }//end method

    @Override
    public Object getElementAt(int index){
        return owner.brushes.get(index);
    }//end method

	public void moveDown(int index){ 
		// Moves the entry one place down, to index+1; moveUp moves it to index-1.
		owner.brushes.move(index, index+1);  
	}//end method
	
	public void moveUp(int index){ 
		owner.brushes.move(index, index-1);
	}//end method
	 
}// end class
