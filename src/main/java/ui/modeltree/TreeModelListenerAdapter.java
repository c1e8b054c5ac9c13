/*
 * Provides a RequestListener bound to a ModelTree. Its four callbacks, for change, revert, save
 * error and failure, each return at once without touching the tree or the request.
 */
package ui.modeltree;

import app.request.Request;
import app.request.RequestListener;

/**
 * Request listener that ignores all notifications.
 */
class TreeModelListenerAdapter implements RequestListener {
   final ModelTree owner;

   TreeModelListenerAdapter( final ModelTree owner ) {
      this.owner = owner;
   }

   @Override
   public void onAltChanged( Request element ) {
   }

   @Override
   public void onSaveError( Request element, int reasonCode, String reason ) {
   }

   @Override
   public void onFailure( Request element, RuntimeException e ) {
   }

   @Override
   public void onAltChangedBack( Request element ) {
   }
}
