/*
 * Refreshes the panel's preview on each brightness slider change, adjusting the preview's own
 * source copy rather than the full image.
 */
package app.image.format;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BrightnessListener implements ChangeListener {

    final ImageFormatPanel p;
        
    BrightnessListener( ImageFormatPanel p ) { this.p = p; }
        
    @Override
    public void stateChanged( ChangeEvent evt ) { p.updatePreview(true); }
      
}
