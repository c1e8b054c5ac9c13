/*
 * Receives the image events of the hotspot render in exportDiagramImage and turns each into a
 * Hotspot plus an image file. Events are numbered by a counter private to this collector, giving
 * base_0.png, base_1.png and so on. Positions are made relative to the main render's crop bounds,
 * and image writing follows the same branches as DiagramImageExporter.writeImage.
 */
package app.publisher;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Map;

import javax.imageio.ImageIO;

import app.docs.ElementGroup;
import app.docs.Hotspot;
import app.export.ReferenceExporter;
import app.util.Logger;
import app.svg2.SvgExporter;
import app.svg2.SvgImage;
import app.image.FileImage;
import v.cjc.ImageEvent;
import v.cjc.ImageListener;

/**
 * Image event listener that accumulates the image map for a diagram page,
 * exporting each rendered image to the export output incrementally.
 */
final class PreviewCollector implements ImageListener {

	final String baseName;

	final Collection items;

	/**
	 * Layer to ElementGroup map from exportDiagramImage; a part without an entry gives a null
	 * group.
	 */
	final Map previews;

	final Rectangle bounds;

	final ReferenceExporter exporter;

	private int counter;

	PreviewCollector(final String baseName, final Collection items, final Map previews, final Rectangle bounds, final ReferenceExporter exporter) {
		this.baseName = baseName;
		this.items = items;
		this.previews = previews;
		this.bounds = bounds;
		this.exporter = exporter;
		this.counter = 0;
	}

	public final void accept(final ImageEvent event) {
		final String imageName = this.baseName + '_' + this.counter++ + ".png";
		final Image image = event.image;
		// An event at (350, 120) with bounds starting at (100, 20) yields a hotspot at (250, 100);
		// without an image the hotspot is still recorded with size 0 by 0.
		this.items.add(new Hotspot(imageName, (ElementGroup) this.previews.get(event.part), event.location.x - this.bounds.x, event.location.y - this.bounds.y, image != null ? image.getWidth(null) : 0, image != null ? image.getHeight(null) : 0, event.element));
		if (image != null) {
			try {
				if (!(image instanceof FileImage)) {
					final OutputStream outStream = this.exporter.openOutput(imageName);
					if (outStream != null) {
						try {
							if (image instanceof SvgImage) {
								new SvgExporter((SvgImage) image).writeToStream(outStream);
							}
							else {
								ImageIO.write((RenderedImage) image, "png", outStream);
							}
						}
						catch (final IOException ex) {
							Logger.error(ex);
						}
						finally {
							outStream.close();
						}
					}
				}
				else {
					DiagramImageExporter.writeCustomImage(image, this.exporter, imageName);
				}
			}
			catch (final IOException ex) {
				Logger.error(ex);
			}
		}
	}
}
