/*
 * Paints every page of a paged printable at a chosen zoom, each on a white sheet with a dashed
 * imageable-area frame. Its preferred size is recomputed from the page format and page count
 * whenever zoom changes, so a scroll pane can size it.
 */
package app.print;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

import app.util.Logger;

public class PrintPreviewPanel2 extends JPanel
{
	private final PrintController manager;
	private PagedPrintable printable;

	private double zoom = 1.0;

	public PrintPreviewPanel2(PrintController manager, PagedPrintable printable)
	{
		this.manager = manager;
		this.printable = printable;

		this.updateSize();
	}

	protected void updateSize()
	{
		PageFormat pf = this.manager.getPageFormat();
		double w = pf.getWidth();
		double h = pf.getHeight();
		int ot = this.printable.getPageCount(pf);
		// Height reserves one page per row, e.g. three pages 792 points high at zoom 0.5 give 1188
		// pixels.
		double totalHeight = h * ot;
		Dimension d = new Dimension((int) (w * this.zoom), (int) (totalHeight * this.zoom));
		this.setPreferredSize(d);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		int k = this.printable.getPageCount(this.manager.getPageFormat());

		PageFormat pf = this.manager.getPageFormat();
		double w = pf.getWidth();
		double h = pf.getHeight();
		double z = this.getZoom();

		// Counts how many zoomed page widths fit across the panel; under two, pages stack
		// vertically.
		int cols = (int) (this.getWidth() / (w * z));
		for(int i = 0; i < k; ++i)
		{
			g2.setStroke(new BasicStroke(1));
			g2.setColor(Color.WHITE);
			g2.fillRect(0, 0, (int) (w * z), (int) (h * z));
			g2.setColor(Color.BLACK);
			g2.drawRect(0, 0, (int) (w * z), (int) (h * z));

			g2.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL, 0, new float[] { 5, 5 }, 0));
			g2.drawRect((int) (pf.getImageableX() * z), (int) (pf.getImageableY() * z), (int) (pf.getImageableWidth() * z), (int) (pf.getImageableHeight() * z));

			// Scaling before the print call makes the printable draw in page points while pixels
			// follow zoom.
			if(z != 1) g2.scale(z, z);
			try
			{
				Graphics pg = g2.create(0, 0, (int) pf.getWidth(), (int) pf.getHeight());
				try
				{
					// A child graphics clipped to one page is disposed after each page so state
					// does not leak into the next.
					this.printable.print(pg, pf, i);
				} finally
				{
					pg.dispose();
				}
			}
			catch(PrinterException e)
			{

				Logger.error(e);
			}

			// Translation happens while scaled, so moving by w or h in points shifts one zoomed
			// page on screen.
			if(cols <= 1)
			{
				g2.translate(0, (int) h);
			} else
			{
				if(i % cols == 0)
				{
					g2.translate((int) w, 0);
				} else
				{
					g2.translate(0, (int) h);
				}
			}

			// The scale is undone each pass so the next sheet's outlines are drawn at unscaled
			// pixel sizes.
			if(z != 1) g2.scale(1 / z, 1 / z);
		}

	}

	private double getZoom()
	{
		return this.zoom;
	}

	public void setZoom(double d)
	{
		this.zoom = d;
		// Changing zoom resizes the panel; the caller still repaints.
		this.updateSize();
	}

	public PagedPrintable getDocumentPrinter()
	{
		return this.printable;
	}

	public void setDocumentPrinter(DocumentPrinter dp)
	{
		this.printable = dp;
		this.repaint();
	}

}
