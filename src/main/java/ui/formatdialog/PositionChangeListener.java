package ui.formatdialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Writes the selected position code (type Y) into the brush and marks the dialog changed.
 */
class PositionChangeListener implements ItemListener{
	//listener to change the position of the brush
	
	final BrushSettingsPanel owner;
	
	PositionChangeListener(BrushSettingsPanel owner){
		this.owner=owner; 
	}//ens ctor
	
	public void itemStateChanged(ItemEvent e){ 
		Integer intObj = (Integer)owner.positionCombo.getSelectedItem();
		owner.brush.setTypeY(intObj.intValue());	
		owner.notifyChanged();
	}//end method
}// end class
