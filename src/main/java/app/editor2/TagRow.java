/*
 * Pairs a tagged value with the component shown for it. The component's bounds are used to scroll
 * the row into view.
 */
package app.editor2;

import javax.swing.JComponent;

import app.tags.TagValue;

class TagRow {
  
  public final TagValue value;
  public final JComponent component;
  
  public TagRow( final TagValue value, final JComponent component ) {
    this.value = value;
    this.component = component;
  }
  
}
