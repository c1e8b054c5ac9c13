/*
 * Subclass of LazyImage that keeps its ZoomableThumbnailView owner and whose loadImage override
 * loads nothing, for any size.
 */
package app.notification;

import app.notifications.ui.LazyImage;

class NoOpRefreshListener extends LazyImage { 
	final ZoomableThumbnailView owner;
		NoOpRefreshListener(ZoomableThumbnailView owner) {
			this.owner = owner;
		}

		@Override
		protected void loadImage(int newWidth, int newHeight) {
			
		}

	}
