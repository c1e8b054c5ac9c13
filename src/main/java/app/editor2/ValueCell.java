/*
 * Builds the editor cell for a date tag: a label with the formatted date or a placeholder, and a
 * "..." button whose EditDateAction edits the value and rewrites the label. Like ClassifierCell,
 * it needs createRow afterwards to attach the owner's mouseHandler and bind its parts to a TagRow.
 */
package app.editor2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.Translator;
import app.tags.TagValue;
import app.model.ReferenceUtils;
import app.util.UiScale;

@SuppressWarnings( "hiding" )
class ValueCell {
  
  private final JPanel panel;
  final JLabel label;
  final JButton button;
  final TaggedValuesEditor owner;
  
  public ValueCell ( final TaggedValuesEditor owner, final TagValue value ) {
    
    this.owner = owner;
    
    final JPanel panel;
    final JButton button;
    final JLabel label;
    
    button = new JButton("...");
    // The action receives this cell so it can rewrite the label later.
    button.addActionListener(new EditDateAction(this, owner, value));
    
    label = new JLabel();
    panel = new DateValuePanel(this, owner);
    panel.setOpaque(false);
    
    final GridBagLayout layout = new GridBagLayout();
    panel.setLayout(layout);
    
    // A fixed, scaled preferred size. DateValuePanel reports the same size as its minimum, so the
    // cell does not shrink below it.
    panel.setPreferredSize( 
      UiScale.getInstance().scaleSize( new Dimension(150,21)
    ));
    
    // The reused constraints are copied by setConstraints, so only the label gets weight 1 and the
    // right inset.
    final GridBagConstraints constraints = new GridBagConstraints();
    
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(button, constraints );
    
    constraints.weightx = 1;
    constraints.insets.right = UiScale.getInstance().scale(5);
    
    layout.setConstraints(label, constraints );
    
    panel.add(label);
    panel.add(button);
    
    button.setPreferredSize(
       UiScale.getInstance().scaleSize( new Dimension(20, 20)
    ));
    
    this.label = label;
    this.button = button;
    this.panel = panel;
    
    // text stays null when the raw value is null. Type 6 reads getDateText, and every other type
    // reads getDateTimeText.
    String text = null;
    
    // Выставим текст
    if( value.getRawValue() != null )
      text = value.type == 6 ? 
        value.getDateText() : 
        value.getDateTimeText();
    
    // Null or empty text leads to the placeholder.
    if( text != null && text.length() > 0 ) {
      // дата
      label.setText( text );
      label.setForeground( owner.foreground );
      label.setFont(owner.baseFont);
    } else {
      // "Здесь надо нажать"
      
      // В режиме редактирования писать псевдо-текст,
      // в режиме просмотра - вообще ничего.
      if( owner.editable )
        label.setText( 
          Translator.translate(ReferenceUtils.getTypeName(value.type)) + 
          " ");
      else
        label.setText("");
      
      // Placeholder style: the fixed colour and the owner's bold font, in both modes.
      label.setForeground( Color.decode("#A0A0A0") );
      label.setFont(owner.boldFont);
      
    }
    
  } // ~
  
  final TagRow createRow( final TagValue value, final JLabel descriptor ) {
    
    // Meant to be called once per cell after construction. The panel becomes the row's component,
    // so it is what focus scrolling and rename scrolling bring into view.
    this.panel.addMouseListener( this.owner.mouseHandler );
    this.label.addMouseListener( this.owner.mouseHandler );
    this.button.addMouseListener( this.owner.mouseHandler );
    button.addFocusListener( this.owner.mouseHandler );
    
    final TagRow row = new TagRow( value, panel );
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
