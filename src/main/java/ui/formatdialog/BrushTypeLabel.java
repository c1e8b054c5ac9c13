/*
 * Read-only label naming a brush type: 0 shows "Text", 1 shows "Shape" and any other value shows
 * "Undefined".
 */
package ui.formatdialog;

import javax.swing.JLabel;

class BrushTypeLabel extends JLabel {

	final BrushSettingsPanel owner;

	public BrushTypeLabel(BrushSettingsPanel owner, int brushType) {
		this.owner = owner; 
		switch (brushType) {
		case 0:
			setText("Text");
			break;
		case 1:
			setText("Shape");  
			break;
		default:
			setText("Undefined");
		}//end switch
	}//end ctor
}// end class
