package app.editor2;

import java.awt.Dimension;

import javax.swing.JPanel;

import app.util.UiScale;

/**
 * Задаёт панели классификатора такой же минимальный размер, что и предпочитаемый.
 * Предпочитаемый размер - не уже 150 и высотой 21 (с учётом масштаба).
 */
@SuppressWarnings( "hiding" )
class ClassifierValuePanel extends JPanel {
  
  final TaggedValuesEditor owner;
  final ClassifierCell cell;
  
  ClassifierValuePanel( 
    final ClassifierCell cell, 
    final TaggedValuesEditor owner 
  ) {
    this.cell = cell;
    this.owner = owner;
  }
  
  @Override
  public Dimension getPreferredSize() {
    final Dimension dim = super.getPreferredSize();
    
    // Narrow content returns the full scaled 150x21 box; wider content keeps its width but the
    // height is pinned.
    if( dim.width < UiScale.getInstance().scale(150))
      return UiScale.getInstance().scaleSize( new Dimension(150,21));
    else
      return new Dimension(
          dim.width,
          UiScale.getInstance().scale( 21 )
        );
  }
  
  @Override
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }
  
} // ~ class
