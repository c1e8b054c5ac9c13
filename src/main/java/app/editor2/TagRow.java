package app.editor2;

import javax.swing.JComponent;

import app.model.ElementRef;

class TagRow {
  
  public final ElementRef value;
  public final JComponent component;
  
  public TagRow( final ElementRef value, final JComponent component ) {
    this.value = value;
    this.component = component;
  }
  
}
