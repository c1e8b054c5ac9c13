/*
 * Popup action that renames the selected tagged value. It commits pending edits, asks for a new
 * name prefilled with the current one, and rejects empty or already used names. It then runs
 * RenameTaggedValueCommand, rebuilds the editor, and selects and scrolls to the renamed row again.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.commands.RenameTaggedValueCommand;
import app.i18n.Translator;
import app.dialog.Dialogs;
import app.model.ReferenceUtils;

@SuppressWarnings( "hiding" )
class RenameTagAction implements ActionListener {

  final TagMouseHandler owner;
  
  RenameTagAction( final TagMouseHandler owner ) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent event0) {

    owner.owner.commitEdits();

    // Переименование
    final Collection<String> existing = 
      new HashSet<String>();
    
    // The set holds every row's name, including the selected row's own, so submitting the
    // unchanged name is rejected as a duplicate. The match is exact and case-sensitive.
    for( final TagRow row : owner.owner.rows )
      existing.add( row.value.getName() );
    
    final Object value = Dialogs.showInputDialog( 
      owner.owner.getPanel(), 
      Translator.translate("Please enter new name"), 
      Translator.translate("Rename Tagged Value"), 
      JOptionPane.INFORMATION_MESSAGE, 
      null,
      null, 
      owner.owner.selectedRow.value.getName()
    );
    
    // A null result means the user cancelled the dialog.
    if ( value == null ) {
      return;
    }

    if( ( (String) value ).length() == 0 ) {
      Dialogs.showMessageDialog( 
        owner.owner.getPanel(), 
        Translator.translate("Empty name is not allowed"), 
        Translator.translate("Rename Tagged Value"), 
        JOptionPane.ERROR_MESSAGE
      );
      return;
    }

    if( existing.contains( value ) ) {
      Dialogs.showMessageDialog( 
        owner.owner.getPanel(), 
        Translator.translate("Duplicate name is not allowed"), 
        Translator.translate("Rename Tagged Value"), 
        JOptionPane.ERROR_MESSAGE
      );
      return;
    }

    // Проведём изменение
    final String id = owner.owner.selectedRow.value.getId();
    
    new RenameTaggedValueCommand( 
      owner.owner.element.getId(), id, (String)value ).execute(owner.owner.context);
    
    owner.owner.rebuild();
    
    // Отыщем повторно ряд и назначим его активным
    if( owner.owner.rows != null ) {
      for( final TagRow row : owner.owner.rows ) {
        if( ReferenceUtils.idsEqual( row.value.getId(), id )) {
          owner.owner.selectedRow = row;
          // Scrolling is deferred with invokeLater so it runs after this handler returns and the
          // rebuilt panel has had a chance to lay out. The repaint shows the new selection.
          SwingUtilities.invokeLater( new ScrollToRowTask2( this, row ) );
          owner.owner.repaintPanel();
          break;
        }
      }
    }
    
  } // ~

} // ~ class
