package app.editor2;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Задаёт панели даты такой же минимальный размер, что и предпочитаемый.
 */
@SuppressWarnings( "hiding" )
class DateValuePanel extends JPanel {
  
  final TaggedValuesEditor owner;
  final ValueCell cell;
  
  DateValuePanel( final ValueCell cell, final TaggedValuesEditor owner ) {
    this.cell = cell;
    this.owner = owner;
  }
  
  @Override
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }
  
} // ~ class
