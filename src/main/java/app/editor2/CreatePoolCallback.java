/*
 * Reports failures of a task-pool creation started by StoryTaskPanel.createPool. Both failure
 * hooks and both exception hooks, for either callback kind, pass their text to showMessage, which
 * shows it as an error dialog owned by the panel. Only failures and exceptions are handled here.
 */
package app.editor2;

import javax.swing.SwingUtilities;

import app.callbacks.TaskCallbackAdapter;
import app.taskpools.TaskPoolCallback;
import app.taskpools.TaskPoolCallback2;

@SuppressWarnings( "hiding" )
class CreatePoolCallback extends TaskCallbackAdapter {
  
  final StoryTaskPanel owner;
  
  CreatePoolCallback( final StoryTaskPanel owner ) {
    this.owner = owner;
  }

  @Override
  protected void onCallbackFailure(
    final TaskPoolCallback callback, 
    final int status, 
    final String message
  ) {
    showMessage(message);
  }

  @Override
  protected void onCallbackException(
    final TaskPoolCallback callback, 
    final RuntimeException e
  ) {
    // An exception reported as null produces no dialog.
    if( e != null )
      showMessage(e.getMessage());
  }

  @Override
  protected void onCallback2Failure(
    final TaskPoolCallback2 callback, 
    final int status, 
    final String message
  ) {
    showMessage(message);
  }

  @Override
  protected void onCallback2Exception(
    final TaskPoolCallback2 callback, 
    final RuntimeException e
  ) {
    if( e != null )
      showMessage(e.getMessage());
  }

  private void showMessage( final String message ){
    // Null or empty messages are dropped. Any other message is queued with invokeLater, so
    // ShowCreatePoolError opens its dialog on the Swing event thread.
    if( message != null && message.length() > 0 )
      SwingUtilities.invokeLater(
        new ShowCreatePoolError( this, message )
      );
  }
  
} // ~ class
