/*
 * Builds the value editor for a tag that refers to a model element: a label showing the resolved
 * element's nickname and icon, and a "..." button whose EditClassifierAction lets the user pick
 * another element and then rewrites the same label. The constructor only assembles and fills the
 * widgets. createRow must be called afterwards to hook up the owner's shared mouseHandler and bind
 * every part of the cell to one TagRow, so that clicks and focus anywhere in the cell select that
 * row.
 */
package app.editor2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.model.ModelElement3;
import app.i18n.Translator;
import app.project.IconProvider;
import app.tags.TagValue;
import app.model.ReferenceUtils;
import app.util.UiScale;

@SuppressWarnings( "hiding" )
class ClassifierCell {
  
  private final JPanel panel;
  final JLabel label;
  final JButton button;
  ModelElement3 tag;
  final TaggedValuesEditor owner;
  
  public ClassifierCell ( final TaggedValuesEditor owner, final TagValue value ) {
    
    this.owner = owner;
    this.tag = null;
    
    final JPanel panel;
    final JButton button;
    final JLabel label;
    
    button = new JButton("...");
    // The action receives this cell itself, so later it can rewrite the label and read the tag
    // field.
    button.addActionListener(new EditClassifierAction(this, owner, value));
    
    label = new JLabel();
    panel = new ClassifierValuePanel(this, owner);
    panel.setOpaque(false);
    
    final GridBagLayout layout = new GridBagLayout();
    panel.setLayout(layout);
    
    // One constraints object is reused. GridBagLayout.setConstraints stores a copy, so the weight
    // and inset set below apply only to the label, and the button keeps weight 0 and the west
    // anchor.
    final GridBagConstraints constraints = new GridBagConstraints();
    
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(button, constraints );
    
    constraints.weightx = 1;
    constraints.insets.right = UiScale.getInstance().scale(5);
    layout.setConstraints(label, constraints );
    
    // With the default relative grid position, the order of adding sets the columns: the label
    // sits on the left and takes the spare width, and the button sits on the right.
    panel.add(label);
    panel.add(button);
    
    button.setPreferredSize(
       UiScale.getInstance().scaleSize( new Dimension(20, 20)
    ));
    
    this.label = label;
    this.button = button;
    this.panel = panel;
    
    // A reference that does not resolve to an element falls through to the placeholder branch.
    final ModelElement3 classifier = value.resolveElement(owner.context);
    if( classifier != null ) {
      String contents = classifier.getNickname();
      // Newlines in the nickname are shown as pilcrow signs, which keeps the label on one line.
      if( contents != null )
        contents = contents.replace('\n', '\u00B6');
      label.setText( contents );
      label.setIcon( IconProvider.getInstance().getIcon( classifier ));
      label.setForeground( owner.foreground );
      label.setFont(owner.baseFont);
    } else {
      
      // В режиме редактирования писать псевдо-текст,
      // в режиме просмотра - вообще ничего.
      if( owner.editable )
        label.setText( 
          Translator.translate(ReferenceUtils.getTypeName(value.type)) + 
          " ");
      else
        label.setText("");
      
      // The placeholder has no icon and uses the fixed colour with the owner's bold font, in both
      // edit and view mode.
      label.setIcon( null );
      label.setForeground( Color.decode("#A0A0A0") );
      label.setFont(owner.boldFont);
    }
    
  } // ~ constructor
  
  final TagRow createRow( final TagValue value, final JLabel descriptor ) {
    
    // Meant to be called once per cell, because each call registers the handler again on the same
    // components.
    this.panel.addMouseListener( this.owner.mouseHandler );
    this.label.addMouseListener( this.owner.mouseHandler );
    this.button.addMouseListener( this.owner.mouseHandler );
    button.addFocusListener( this.owner.mouseHandler );
    
    final TagRow row = new TagRow( value, panel );
    // The descriptor label only gets the Row.selection property and no listeners, so a lookup on
    // any of these four components yields this row.
    this.owner.mouseHandler.tagComponents( 
      row, 
      panel, label, button, descriptor
    );
    
    return row;
    
  } // ~

  public JPanel getPanel() {
    return panel;
  }

  public JButton getButton() {
    return button;
  }
  
} // ~ class
