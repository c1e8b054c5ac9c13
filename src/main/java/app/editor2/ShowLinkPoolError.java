/*
 * Runnable posted by LinkPoolCallback that shows the failure text in an error dialog over the
 * StoryTaskPanel, with the translated "Existing Task Pool" title.
 */
package app.editor2;

import javax.swing.JOptionPane;

import app.i18n.Translator;
import app.dialog.Dialogs;

@SuppressWarnings( "hiding" )
class ShowLinkPoolError implements Runnable {
  
  final String message;
  final LinkPoolCallback handler;
  
  ShowLinkPoolError( final LinkPoolCallback handler, final String message ) {
    this.handler = handler;
    this.message = message;
  }

  @Override
  public void run() {
    Dialogs.showMessageDialog(
      handler.owner, 
      message, 
      Translator.translate("Existing Task Pool"), 
      JOptionPane.ERROR_MESSAGE
    );
  }
  
} // ~ class
