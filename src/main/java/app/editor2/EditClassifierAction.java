/*
 * Handles the "..." button of a ClassifierCell. It opens an ElementChooser in a DialogWindow
 * anchored to the button and preselects the element the tag's raw value currently refers to. On OK
 * it stores the chosen element, or none, through applyValueWithNickname and redraws the cell's
 * label to match. Any other dialog result changes nothing.
 */
package app.editor2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.DialogWindow;
import app.model.ModelElement3;
import app.i18n.Translator;
import app.project.IconProvider;
import app.tags.TagValue;
import app.model.ReferenceUtils;
import app.chooser.ElementChooser;

@SuppressWarnings( "hiding" )
class EditClassifierAction implements ActionListener {
  
  final TaggedValuesEditor owner;
  final TagValue value;
  final ClassifierCell cell;
  
  EditClassifierAction (
    final ClassifierCell cell, 
    final TaggedValuesEditor owner,
    final TagValue value
  ) {
    this.cell = cell;
    this.owner = owner;
    this.value = value;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    
    final DialogWindow dialog = DialogWindow.create(cell.button, true);
    
    // The current reference is looked up in the element registry. A value the registry cannot find
    // leaves element null, so nothing is preselected.
    ModelElement3 element = cell.owner.context.getElementRegistry().findElement(value.getRawValue());
    final ElementChooser dlg = new ElementChooser(element,cell.owner.context);
    
    // Если нет элемента, передадим контекст тега в качестве
    // заготовки
    if( element == null && cell.tag != null )
      dlg.setDefaultElement(cell.tag);
    
    dialog.setContent(dlg);
    
    if( dialog.showDialog() == DialogWindow.OK ) {
      final ModelElement3 classifier = dlg.getSelectedElement();
      // The value is written before the label is redrawn, and it is written even when the chooser
      // returns no element.
      cell.owner.applyValueWithNickname( value, classifier );
      
      if( classifier != null ) {
        String contents = classifier.getNickname();
        if( contents != null )
          contents = contents.replace('\n', '\u00B6');
        cell.label.setText( contents );
        cell.label.setIcon( IconProvider.getInstance().getIcon( classifier ));
        cell.label.setForeground( cell.owner.foreground );
        cell.label.setFont(cell.owner.baseFont);
      } else {
        // Unlike the cell constructor, this branch always shows the type-name placeholder and does
        // not check owner.editable.
        cell.label.setText(
           Translator.translate(ReferenceUtils.getTypeName(value.type)) + " ");
        cell.label.setIcon( null );
        cell.label.setForeground( Color.decode("#A0A0A0") );
        cell.label.setFont(cell.owner.boldFont);
      }
    } // ~ if
    
  } // ~
  
}
