/*
 * Refreshes the panel's preview on each contrast slider change, passing true so the preview's own
 * source copy is adjusted.
 */
package app.image.format;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ContrastListener implements ChangeListener {

    final ImageFormatPanel p;

		ContrastListener( ImageFormatPanel p ) { this.p = p; }

		@Override
		public void stateChanged( ChangeEvent evt ) { p.updatePreview(true); }

}
