/*
 * SWT helpers that force a composite to lay out again, dispose its children, and convert AWT
 * BufferedImages with direct or indexed color models into SWT ImageData. Images with any other
 * color model give null.
 */
package app.workspace3;

import java.awt.image.BufferedImage;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Utilities for Eclipse SWT and images.
 */
public class SwtImageUtils {
	
	/**
	 * This method forces the given <code>Composite</code> to recalculate the layout
	 * of its children.
	 */
	public static void forceRelayout (Composite comp) {
		Point s = comp.getSize ();
    	// Shrinking by one pixel and then restoring the size makes two real size changes, so the
    	// composite's layout runs again.
    	s.y--;
    	
    	comp.setSize (s);
    	
    	s.y++;
    	comp.setSize (s);
	}
	
	/**
	 * Disposes all children from the given <code>Composite</code>.  This method also forces
	 * the <code>Composite</code> to recalculate the layout of its children only if
	 * <code>forceLayout</code> is set to <code>true</code>.
	 */
	public static void disposeChildren (Composite comp, boolean forceLayout) {
		Control[] children = comp.getChildren ();
		for (int i = children.length - 1; i >= 0; i--) {
			children[i].dispose ();
		}
		
		if (forceLayout) forceRelayout (comp);
	}

    /**
     * Converts an AWT <code>BufferedImage</code> to an SWT <code>ImageData</code>.
     */
    public static ImageData toImageData (BufferedImage image) {
        ImageData data = null;

        if (image.getColorModel () instanceof DirectColorModel) {
            DirectColorModel cm = (DirectColorModel) image.getColorModel ();
            PaletteData palette = new PaletteData (cm.getRedMask (), cm
                    .getGreenMask (), cm.getBlueMask ());

            // Pixel depth and the red, green and blue masks come from the AWT model, so SWT packs
            // pixels the same way.
            data = new ImageData (image.getWidth (), image.getHeight (), cm
                    .getPixelSize (), palette);
            int pixel = 0;
            for (int y = 0; y < data.height; y++) {
                for (int x = 0; x < data.width; x++) {
                    // getRGB gives a default sRGB ARGB int, and the alpha byte is dropped. For
                    // 0xFF336699 the channels are 0x33, 0x66 and 0x99, and palette.getPixel packs
                    // them with the masks.
                    pixel = image.getRGB (x, y);
                    data.setPixel (x, y, palette.getPixel (new RGB (
                            (pixel >> 16) & 0xFF, (pixel >> 8) & 0xFF,
                            (pixel & 0xFF))));
                }
            }
        } else if (image.getColorModel () instanceof IndexColorModel) {
            IndexColorModel cm = (IndexColorModel) image.getColorModel ();
            
            int[] pixels = new int[1];
            // depth holds the color map size, which is the number of palette entries.
            int depth = cm.getMapSize ();
            byte[] blues = new byte[depth];
            byte[] greens = new byte[depth];
            byte[] reds = new byte[depth];
            cm.getReds (reds);
            cm.getGreens (greens);
            cm.getBlues (blues);

            RGB[] rgbs = new RGB[depth];
            for (int i = 0; i < rgbs.length; i++) {
                // Masking with 0xFF turns the signed bytes into values from 0 to 255.
                rgbs[i] = new RGB (reds[i] & 0xFF, greens[i] & 0xFF,
                        blues[i] & 0xFF);
            }
            PaletteData palette = new PaletteData (rgbs);

            data = new ImageData (image.getWidth (), image.getHeight (), cm
                    .getPixelSize (), palette);
            // getTransparentPixel gives -1 when there is none, and ImageData also treats -1 as no
            // transparent pixel.
            data.transparentPixel = cm.getTransparentPixel ();
            WritableRaster raster = image.getRaster ();
            for (int y = 0; y < data.height; y++) {
                for (int x = 0; x < data.width; x++) {
                    // Pixel values are palette indexes, copied unchanged because the SWT palette
                    // keeps the same order.
                    raster.getPixel (x, y, pixels);
                    data.setPixel (x, y, pixels[0]);
                }
            }
        } else {
            data = null;
        }

        return data;
    }

}
