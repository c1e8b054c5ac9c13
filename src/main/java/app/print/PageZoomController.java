/*
 * Lets zoom controls drive the print preview. Fit operations compute a zoom factor from the
 * visible area divided by one page cell's size; every change repaints the preview.
 */
package app.print;

import app.zoom.ZoomTarget;

class PageZoomController implements ZoomTarget
{
	final PrintPreviewPanel c;

	PageZoomController(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}

	@Override
	public void fitToPage()
	{
		double w = this.c.preview.getVisibleRect().getWidth();
		double h = this.c.preview.getVisibleRect().getHeight();
		double z1 = w / this.c.preview.getCellWidth();
		double z2 = h / this.c.preview.getCellHeight();
		// The smaller ratio keeps the whole cell visible, e.g. visible 800x600 and cell 400x500
		// give 2.0 and 1.2, so zoom becomes 1.2.
		this.c.preview.setZoom(Math.min(z1, z2));
		this.c.preview.updateUI();
	}

	@Override
	public void fitToWidth()
	{
		double z = this.c.preview.getVisibleRect().getWidth() / this.c.preview.getCellWidth();
		this.c.preview.setZoom(z);
		this.c.preview.updateUI();
	}

	@Override
	public void fitToHeight()
	{
		double z = this.c.preview.getVisibleRect().getHeight() / this.c.preview.getCellHeight();
		this.c.preview.setZoom(z);
		this.c.preview.updateUI();
	}

	@Override
	public void setZoom(double zoom)
	{
		this.c.preview.setZoom(zoom);
		this.c.preview.updateUI();
	}

	@Override
	public double getZoom()
	{
		return this.c.preview.getZoom();
	}

	@Override
	public String[] getZoomOptions()
	{
		// Seven fixed percentages are followed by three labels naming the fit modes.
		return new String[] { "200%", "150%", "100%", "75%", "50%", "25%", "10%", "Page", "Width", "Height" };
	}
}
