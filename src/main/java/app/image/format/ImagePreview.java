/*
 * Panel that draws the adjusted image fitted inside its bounds, with a frame around it. The
 * constructor keeps the source image. A source larger than 200 by 200 pixels is reduced to a
 * smaller ARGB copy, and its original size is recorded. ImageFormatPanel reads the source through
 * getSourceImage to build new adjusted images and passes each one back through setAdjustedImage,
 * which triggers a repaint.
 */
package app.image.format;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import app2.render.ScaledRenderer;
import app.stencil.dialog2.RectangleFitter;

public class ImagePreview extends JPanel {

	private ScaledRenderer renderer;
	private BufferedImage sourceImage;
	/**
	 * Set only when the source was reduced; null means the source is kept at full size.
	 */
	private Dimension originalSize;
	private BufferedImage adjustedImage;
	
	public ImagePreview( BufferedImage sourceImage, BufferedImage adjustedImage ) {
		setBackground( Color.white );
		
		renderer = new ScaledRenderer();	
		this.sourceImage = sourceImage;
		this.adjustedImage = adjustedImage;
			
		// These are the limits for each side: a 150 by 120 source is kept unchanged, while a 300
		// by 100 source exceeds the width limit and is redrawn at the size fitBounds returns.
		int maxWidth = 200;
		int maxHeight= 200;
		//large sources are scaled down for the preview; the original size is kept for drawing
		if ( sourceImage.getWidth() > maxWidth || sourceImage.getHeight() > maxHeight ) {	
			Rectangle r = RectangleFitter.fitBounds(maxWidth, maxHeight
									, sourceImage.getWidth(), sourceImage.getHeight());
			
			BufferedImage tmpImage = new BufferedImage( r.width, r.height, BufferedImage.TYPE_INT_ARGB );
			Graphics2D gc = tmpImage.createGraphics();
			gc.drawImage( sourceImage, 0, 0, r.width, r.height, null );
			gc.dispose();
		
			this.sourceImage = tmpImage;
			// The constructor parameter still refers to the full image here, so this records its
			// unreduced size even though the field now holds the copy.
			originalSize = new Dimension( sourceImage.getWidth(), sourceImage.getHeight() );
		}
		
	}
	
	@Override
	protected void paintComponent( Graphics g ) {
		super.paintComponent( g );
		// Until an adjusted image is set, only the white background is painted.
		if ( adjustedImage == null )
			return;
		
		Graphics2D g2 = ( Graphics2D )g;
		// The hints favour speed over quality because the preview repaints on every slider change.
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF );
		g2.setRenderingHint( RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED );
		g2.setRenderingHint( RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED );		
		g2.setRenderingHint( RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED );		

		double width = getWidth();
		double height = getHeight();	
		renderer.setViewSize( new Dimension( (int)width, (int)height) );
		renderer.render(g, 1.0);
		
		// Without a reduced source, the frame is fitted to the adjusted image's own size.
		// Otherwise it is fitted to the original source size, so the drawing keeps the full
		// image's layout whatever resolution the adjusted copy has.
		if ( originalSize == null ) {
			Rectangle r = RectangleFitter.fitBounds( getWidth(), getHeight()
											, adjustedImage.getWidth(), adjustedImage.getHeight());
			g.drawImage( adjustedImage, r.x, r.y, r.width, r.height, null );
			g.drawRect( r.x, r.y, r.width, r.height );	
		}
		else {
			Rectangle r = RectangleFitter.fitBounds( getWidth(), getHeight()
					, originalSize.getWidth(), originalSize.getHeight() );
			
			g.drawImage( adjustedImage, r.x, r.y, r.width, r.height, null );
			g.drawRect( r.x, r.y, r.width, r.height );					
		}		
	}

	public void setAdjustedImage( BufferedImage adjustedImage ) {
		this.adjustedImage = adjustedImage;
		repaint();
	}
	
	public BufferedImage getAdjustedImage() {
		return adjustedImage;
	}
	
	public BufferedImage getSourceImage()
	{ return this.sourceImage; }

}
