/*
 * Runs the image conversion as progress-dialog work: it shows an indeterminate bar, since no step
 * progress is reported, then passes the panel's image list to ImageConverter.convert with the
 * current slider contrast and brightness.
 */
package app.image.format;

import app.image.ImageConverter;
import app.progress2.ProgressDialog;
import app.progress2.ProgressWork;

class ConversionTaskListener implements ProgressWork {

    final ImageFormatPanel p;

		ConversionTaskListener(ImageFormatPanel p) { this.p = p; }

		@Override
		public void execute( ProgressDialog dialog ) {
			dialog.getProgressBar().setIndeterminate( true );
			ImageConverter.convert(p.images, p.getContrast(), p.getBrightness());
		}
    
}
