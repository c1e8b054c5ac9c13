/*
 * Holds a single EditorView built from the given card panel in the center of a BorderLayout, so
 * the view fills the panel. The panel is opaque and has a black border, the view gets a fixed
 * default background, and subclasses reach the view through getGrid.
 */
package app.gridui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;

import app.ui.BorderFactory2;

public class GridPanel extends JComponent
{
   // constants
   private static final Color DEFAULT_BACKGROUND = new Color( 128, 196, 255 );

   // state
   private EditorView grid;
   
   public GridPanel(CardPanel cardPanel)
	{
      setLayout(new BorderLayout());
      setOpaque(true);
      setBorder(BorderFactory2.createBorder(Color.BLACK));

      grid = new EditorView(cardPanel);
      grid.setBackground( DEFAULT_BACKGROUND );
      add( grid, BorderLayout.CENTER );

	}
   
   protected EditorView getGrid()
	{ return grid; }
}
