/*
 * Rows panel that paints a full-width highlight band behind the selected row before drawing its
 * children, so the row's components are drawn on top of it.
 */
package app.editor2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class HighlightPanel2 extends JPanel
{
	final TaggedValuesEditor owner;
	
	HighlightPanel2(TaggedValuesEditor owner, LayoutManager layout)
	{
		super(layout);
		
		this.owner = owner;
	}

	
	protected void paintChildren(Graphics g)
	{
		if (owner.selectedRow != null)
		{
			// The band's y and height come from the selected row's component; its width is the
			// whole panel's.
			int y = owner.selectedRow.component.getY();
			int height = owner.selectedRow.component.getHeight();
			
		
			Color c = g.getColor();
			
			g.setColor(Color.decode("#ade1ff"));
	
			g.fillRect(0, y, this.getWidth(), height);
			
			// Restores the caller's color so the children paint unaffected.
			g.setColor(c);
		}
		
		super.paintChildren(g);
	}
}
