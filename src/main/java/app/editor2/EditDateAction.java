/*
 * Handles the "..." button of a date ValueCell. It opens a date editor in a DialogWindow anchored
 * to the button, and on OK writes the formatted result back through applyValue and redraws the
 * cell's label. The tag type picks the editor and its formatters: type 6 uses DateEditDialog with
 * getDate, formatDate and displayDate, and every other type uses DateEditDialog2 with getDateTime,
 * formatDateTime and displayDateTime. The stored text and the shown text come from different
 * formatter methods.
 */
package app.editor2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import app.dialog.DialogWindow;
import app.format.DateTimeFormatter;
import app.i18n.Translator;
import app.tags.TagValue;
import app.model.ReferenceUtils;
import app.pickers.DateEditDialog;
import app.pickers.DateEditDialog2;

@SuppressWarnings( "hiding" )
class EditDateAction implements ActionListener {
  
  final TaggedValuesEditor owner;
  final TagValue value;
  final ValueCell cell;
  
  EditDateAction (
    final ValueCell cell, 
    final TaggedValuesEditor owner,
    final TagValue value
  ) {
    this.cell = cell;
    this.owner = owner;
    this.value = value;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    
    final DialogWindow dialog = DialogWindow.create(cell.button, true);
    
    if( value.type == 6 ){
      
      final DateEditDialog dlg = new DateEditDialog(
        value.getDate(), "Edit Value");
      
      dialog.setContent(dlg);
      
      // Any other result than OK leaves the value and label untouched.
      if( dialog.showDialog() == DialogWindow.OK ) {
        final Date date = dlg.getDate();
        final String contents = DateTimeFormatter.formatDate( date );
        // applyValue runs even when the dialog returns no date, so clearing the date stores
        // whatever formatDate yields for null.
        cell.owner.applyValue( value, contents );
        if( date != null ) {
          // A trailing space is added to the shown date, the same as for the placeholder text.
          cell.label.setText( DateTimeFormatter.displayDate(date) + " ");
          cell.label.setForeground( cell.owner.foreground );
          cell.label.setFont(cell.owner.baseFont);
        } else {
          // With no date, the label shows the translated type name in the placeholder style, like
          // an empty ValueCell in edit mode.
          cell.label.setText(
           Translator.translate(ReferenceUtils.getTypeName(value.type)) + " ");
          cell.label.setForeground( Color.decode("#A0A0A0") );
          cell.label.setFont(cell.owner.boldFont);
        }
      }
      
    } else {
      
      final DateEditDialog2 dlg = new DateEditDialog2(
        value.getDateTime(), "Edit Value");
      
      dialog.setContent(dlg);
      
      // Same flow as the branch above, using the date-time variants.
      if( dialog.showDialog() == DialogWindow.OK ) {
        final Date date = dlg.getDate();
        final String contents = DateTimeFormatter.formatDateTime( date );
        cell.owner.applyValue( value, contents );
        if( date != null ) {
          cell.label.setText( DateTimeFormatter.displayDateTime(date) + " ");
          cell.label.setForeground( cell.owner.foreground );
          cell.label.setFont(cell.owner.baseFont);
        } else {
          cell.label.setText(
           Translator.translate(ReferenceUtils.getTypeName(value.type)) + " ");
          cell.label.setForeground( Color.decode("#A0A0A0") );
          cell.label.setFont(cell.owner.boldFont);
        }
      }
      
    }
    
  }
  
}
