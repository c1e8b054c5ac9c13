/*
 * Runnable posted by CreatePoolCallback that shows the failure text in an error dialog over the
 * StoryTaskPanel, with the translated "New Task Pool" title.
 */
package app.editor2;

import javax.swing.JOptionPane;

import app.i18n.Translator;
import app.dialog.Dialogs;

@SuppressWarnings( "hiding" )
class ShowCreatePoolError implements Runnable {
  
  final String message;
  final CreatePoolCallback handler;
  
  ShowCreatePoolError( final CreatePoolCallback handler, final String message ) {
    this.handler = handler;
    this.message = message;
  }

  @Override
  public void run() {
    Dialogs.showMessageDialog(
      handler.owner, 
      message, 
      Translator.translate("New Task Pool"), 
      JOptionPane.ERROR_MESSAGE
    );
  }
  
} // ~ class
