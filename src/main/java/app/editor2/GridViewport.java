package app.editor2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JViewport;

import app.graphics.GraphicsRestorer;

class GridViewport extends JViewport {
	public GridViewport(GridScrollPane scrollPane) {
		super();
		this.scrollPane = scrollPane;
	}
	private final GridScrollPane scrollPane;
	
	/**
	 * Paints selection bands behind the children; nothing is drawn without a selection.
	 */
	@Override
	protected void paintComponent(Graphics c) {
		super.paintComponent(c);
		if(!scrollPane.panel.selection.hasSelection())
			return;
		
		Component[] comps = scrollPane.panel.itemsPanel.getComponents();
		if(comps == null) return;
		
		int viewportWidth = getWidth();

		// record first and last coordinate for each cluster
		int top = scrollPane.panel.itemsPanel.getY();
		int stop = top;
		int start = stop;
		int lastKey = -1;
		ConfirmationItem last = null;
		// lastKey counts only visible ConfirmationItems, so selection indexes skip hidden rows and
		// other components.
		for(int i=0; i < comps.length; i++) {
			Component comp = comps[i];
			if(!comp.isVisible()) continue;

			if(comp instanceof ConfirmationItem) {
				ConfirmationItem item = ((ConfirmationItem)comp);
				lastKey++;
				
				int newStart = top+comp.getY();
				// A row's band is drawn only when the next row starts, since its height is the gap
				// to that start.
				if(last != null && scrollPane.panel.selection.contains(lastKey-1)) {
					// fill the previous row, now that its bottom is known
					int h = newStart - start;
					c.setColor(last.getSelectionColor());
					c.fillRect(0, start, viewportWidth, h);
				}
				
				last = item;
				start = newStart;
			}
			
			// update clip boundaries
			stop = Math.max(stop, top+comp.getY() + comp.getHeight() );
		}
		// The last row has no successor, so it is closed with stop.
		if(last != null && scrollPane.panel.selection.contains(lastKey) ) {
			int h = stop - start;
			c.setColor(last.getSelectionColor());
			c.fillRect(0, start, viewportWidth, h);
		}
	}
	
	@Override
	protected void paintChildren(Graphics c) {
		super.paintChildren(c);

		Component[] comps = scrollPane.panel.itemsPanel.getComponents();
		if(comps == null) return;
		
		GraphicsRestorer frame = new GraphicsRestorer(c);
		Color old = c.getColor();
		// x position of the margin line
		int spot = (ConfirmationPanel.padX*2) + scrollPane.panel.fontSettings.getFont().getSize();
		// height of a single line, used as spacing for the lines below the last row
		int slat = (ConfirmationPanel.padY*2) + scrollPane.panel.fontSettings.getFont().getSize();
		int viewportWidth = getWidth();
		int viewportHeight = getHeight();

		// record first and last coordinate for each cluster
		int top = scrollPane.panel.itemsPanel.getY();
		int stop = top;
		int dh = slat;
		Color colour = Color.decode("#d0d0d0");
		Color hilite = new Color(192, 192, 192, 64);
		c.setColor(colour);

		int start = 0;
		ConfirmationItem last = null;
		for(int i=0; i < comps.length; i++) {
			Component comp = comps[i];
			if(!comp.isVisible()) continue;
			
			if(comp instanceof ConfirmationItem) {
				ConfirmationItem item = ((ConfirmationItem)comp);
				int newStart = top+comp.getY();
				if(last != null) {
					// paint the previous row, now that its bottom is known
					int h = newStart - start;
					if(last.getHighlight() != null && last.getHighlight().isActive()) {
						c.setColor(hilite);
						c.fillRect(0, start, viewportWidth, h);
						c.setColor(colour);
					}
					// paint row divider
					c.drawLine(0, newStart, viewportWidth,  newStart);
					// dh becomes the smallest row height plus 20, capped by slat; it sets the
					// spacing of the ruled lines below the content.
					dh = Math.min(dh, h+20);
				}
				
				last = item;
				start = newStart;
			}

			// update clip boundaries
			stop = Math.max(stop, top+comp.getY() + comp.getHeight() );
		}
		if(last != null) {
			int h = stop - start;
			if(last.getHighlight() != null && last.getHighlight().isActive()) {
				c.setColor(hilite);
				c.fillRect(0, start, viewportWidth, h);
				c.setColor(colour);
			}
			
			// paint row divider
			c.drawLine(0, stop, viewportWidth, stop);
			dh = Math.min(dh, h+20);
		}
		// continue the divider lines below the last row
		if(dh > 0) {
			while(stop + dh < viewportHeight) {
				stop += dh;
				c.drawLine(0, stop, viewportWidth, stop);
			}
		}
		
		// draw vertical margin line
		c.setColor(Color.decode("#bc0000"));
		// Drawn one pixel left of spot.
		c.drawLine(spot-1, 0, spot-1, viewportHeight);
		c.setColor(old);
		frame.release();
	}
}
