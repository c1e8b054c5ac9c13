package ui.formatdialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Writes the selected type X code into the brush and marks the dialog changed.
 */
class TypeChangeListener implements ItemListener{
	//listener to change the type of the brush

	final BrushSettingsPanel owner;
	
	TypeChangeListener(BrushSettingsPanel owner){
		this.owner=owner; 
	}//ens ctor
	
	public void itemStateChanged(ItemEvent e){ 
		Integer value = (Integer)owner.typeCombo.getSelectedItem();
		owner.brush.setTypeX(value); 
		owner.notifyChanged();
	}//end method
}// end class
