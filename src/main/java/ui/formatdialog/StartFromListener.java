package ui.formatdialog;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies the spinner value into the brush as a float, then marks the dialog changed.
 */
class StartFromListener implements ChangeListener{
	//listener to when start from value spinner changes
	final BrushSettingsPanel owner;
	
	StartFromListener(BrushSettingsPanel owner){
		this.owner=owner;
	}//end ctor 
	
	public void stateChanged(ChangeEvent e){  
		owner.brush.setStart(owner.startModel.getNumber().floatValue()); 
		owner.notifyChanged();
	}//end method
}// end class
