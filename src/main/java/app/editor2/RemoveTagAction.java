/*
 * Popup action that deletes the selected tagged value after a yes/no confirmation and then
 * rebuilds the editor.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.commands.RemoveTaggedValueCommand;
import app.i18n.Translator;
import app.dialog.Dialogs;

@SuppressWarnings( "hiding" )
class RemoveTagAction implements ActionListener {

  final TagMouseHandler owner;
  
  RemoveTagAction( final TagMouseHandler owner ) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent event0) {
    // Pending edits are committed before the question is asked, so they are stored before the
    // rebuild replaces the rows.
    owner.owner.commitEdits();
    
    // Удаления
    final int result = Dialogs.showConfirmDialog( 
      owner.owner.getPanel(), 
      Translator.translate("Are you sure you want to remove the tagged value?"), 
      Translator.translate("Remove Tagged Value"), 
      JOptionPane.YES_NO_OPTION
      
    );
    
    if ( result == JOptionPane.YES_OPTION )
      
    {
      // Uses the owner's element id and the id of the currently selected row. Answering no or
      // closing the dialog does nothing.
      new RemoveTaggedValueCommand( 
        owner.owner.element.getId(),  
        owner.owner.selectedRow.value.getId() ).execute( owner.owner.context );
      owner.owner.rebuild();
    } // ~
    
  } // ~
  
} // ~
