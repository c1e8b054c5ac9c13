package app.scripting;

import java.awt.event.FocusListener;

/**
 * Basic interface of text editor.
 */
public interface TextEditor2
{
  /**
   * Returns the editing text.
   */
  String getText();


  /**
   * Sets the text content to display and edit.
   */
  void setText( String source );


  /**
   * Available for user edit or not.
   */
  void setReadOnly( boolean readOnly );


  /**
   * Specify tab width.
   */
  void setTabWidth( int w );


  /**
   * If it is read only.
   */
  boolean isReadOnly();


  /**
   * Register listener of focus event.
   */
  void addFocusListener( FocusListener listener );


  /**
   * Removes listener of focus event.
   */
  void removeFocusListener( FocusListener listener );


}
