/*
 * Forwards a button action to ImageFormatPanel.apply, which converts the images and then closes
 * the dialog.
 */
package app.image.format;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {
	
    final ImageFormatPanel p;
	
	ApplyListener( ImageFormatPanel p ) { this.p = p; }

	@Override
	public void actionPerformed( ActionEvent evt ) { p.apply(); }
	
}
