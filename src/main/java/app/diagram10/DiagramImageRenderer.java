/*
 * Renders a diagram into an image element for generated documents. getImage2 reads the page style
 * through getFitScale, sizes the output from the diagram's own size and asks the diagram model to
 * render it. It then sets the element size from computeScale so the image fits the content bounds.
 * The size fields are instance state that getFitScale and the document type overwrite on each
 * call.
 */
package app.diagram10;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.config2.PlatformFlags;
import report.html.DiagramHelper;
import app.diagram.Diagram2;
import document.bit.ImageElement;
import app.util.Logger;

public class DiagramImageRenderer extends ImageElement
{
    
	/**
	 * Upper bound in pixels for the longer side of the rendered image; it becomes 4096 once
	 * document type 0 is rendered and keeps that value for later calls.
	 */
	private double maxDimension = 1600;
	private float widthPercent = 25;
	private float heightPercent = 25;
	private int scaleFactor = 4;
	private boolean smoothScaling = false;
	private boolean transparentBackground = false;
	private Container parentContainer;
	
	public DiagramImageRenderer()
	{
		
	}
	
	@Override
	public Image getImage2()
	{
	    if (!DocumentGenerator.isEnableBookmarks())
	        return null;
	    
		Object object = getValue();
		if (object != null)
		{
			if (object instanceof Diagram2)
			{
				Diagram2 diagram = (Diagram2)object;
				Dimension diagramSize = diagram.getDiagramModel().getSize(diagram);
				
                int width = 0;
                int height = 0;
                DocumentGenerator.getContentBounds();
                
                getFitScale();
                
                if (DocumentGenerator2.getCurrentDocumentType() == 0)
                	maxDimension = 4096;
 
                // The longer side is multiplied by scaleFactor unless that reaches maxDimension;
                // then it is pinned to the cap and the other side is scaled by the same ratio.
                // E.g. 300x200 at factor 4 gives 1200x800; 500x250 at factor 4 would be 2000 wide,
                // so it becomes 1600x800. The int cast applies before the multiply, so fractional
                // sizes are truncated first.
                if (diagramSize.getWidth() >= diagramSize.getHeight())
                {
                	if (diagramSize.getWidth() * this.scaleFactor < maxDimension)
                	{
                		width = (int) diagramSize.getWidth() * this.scaleFactor;
                		height = (int) diagramSize.getHeight() * this.scaleFactor;
                	}
                	else
                	{
                		width = (int) maxDimension;
                		double wRatio = (double)width / diagramSize.getWidth();
                		height = (int) (diagramSize.getHeight() * wRatio);
                	}
                }
                else
                {
                	if (diagramSize.getHeight() * this.scaleFactor < maxDimension)
                	{
	                	height = (int) diagramSize.getHeight()  * this.scaleFactor;
	                	width = (int) diagramSize.getWidth() * this.scaleFactor;
                	}
                	else
                	{
                		height = (int) maxDimension;
                		double hRatio = (double) height / diagramSize.getHeight();
                		width = (int) (diagramSize.getWidth() * hRatio);
                	}
                }
                
				if (DocumentGenerator2.getCurrentDocumentType() == 0)
				{
					setParentContainer(DiagramHelper.getContainer(diagram));
	                // For type 0, a diagram smaller than the cap is rendered at its natural size.
	                if (Math.max(diagramSize.getWidth(), diagramSize.getHeight()) < maxDimension)
	                {
		                width = (int) diagramSize.getWidth();
		                height = (int) diagramSize.getHeight();
	                }
				}
                Image image = null; 
                // Formats 0 and 1 differ only in the flag passed before the parent container; any
                // other format leaves image null and the method returns null.
                if (DocumentGenerator.getFormat() == 0)
                	image = diagram.getDiagramModel().renderImage(diagram, width, height, transparentBackground, smoothScaling, !PlatformFlags.enabledQ, parentContainer);
                else if (DocumentGenerator.getFormat() == 1)
               		image = diagram.getDiagramModel().renderImage(diagram, width, height, transparentBackground, smoothScaling, DocumentGenerator.isImageAvailable(), parentContainer);
                
                if (image != null)
                {
                	float scale = computeScale(image.getWidth(null), image.getHeight(null));
                	setSize(widthPercent * scale, heightPercent * scale);
                	return image;
                }
                else
                	return null;
			}
		}
		return null;
	}
	
	/**
	 * Takes the configured percentage of the image size and returns the factor, capped at 1, that
	 * makes it fit the content bounds. E.g. a 1200x800 image at 25% is 300x200; bounds of 500x150
	 * give 1.0 and 0.75, so 0.75 is returned and setSize receives 18.75 for each percentage.
	 */
	private float computeScale(int width, int height)
	{
		float nWidth = width * (widthPercent/100);
		float nHeight = height * (heightPercent/100);
		Rectangle bound = DocumentGenerator.getContentBounds();
		double scaleX = bound.getWidth() / nWidth;
		double scaleY = bound.getHeight() / nHeight;
		if (scaleX > 1)
			scaleX = 1;
		if (scaleY > 1)
			scaleY = 1;
	    return Math.min((float)scaleX, (float)scaleY);
	}
	
	@Override
	public boolean hasImage()
	{
		return true;
	}
	
	private void saveImage(Image image)
	{
		if (image instanceof BufferedImage)
		{
			try
			{
				ImageIO.write((BufferedImage) image, "png", new File("C:/a.png"));
			}
			catch(Exception e)
			{
				Logger.error(e);
			}
		}
		else
			Logger.info("unable to save image because image type is not BufferedImage!");
	}
	
	private void getFitScale()
	{
		// Page style "Fine" uses 25% at factor 4 and "Normal" uses 50% at factor 2; any other
		// style keeps the values from the previous call or the field defaults. The background and
		// smoothing flags are refreshed every time.
		String style = DocumentGenerator.getPageStyle();
		if ("Fine".equals(style))
		{
			setWidthPercent(25);
			setHeightPercent(25);
			setScaleFactor(4);
		}
		else if ("Normal".equals(style))
		{
			setWidthPercent(50);
			setHeightPercent(50);
			setScaleFactor(2);
		}

	    transparentBackground = DocumentGenerator.isShowNames();
	    smoothScaling = DocumentGenerator.isShowNotes();		
	}

	private void setWidthPercent(float widthPercent)
	{
		this.widthPercent = widthPercent;
	}
	
	private float computeOffset()
	{
		return widthPercent;
	}
	
	private int getScaleFactor()
	{
		return scaleFactor;
	}
	
	private void setScaleFactor(int scaleFactor)
	{
		this.scaleFactor = scaleFactor;
	}
	
	private void setHeightPercent(float heightPercent)
	{
		this.heightPercent = heightPercent;
	}
	
	private float getHeightPercent()
	{
		return heightPercent;
	}

	public void setParentContainer(Container parentContainer)
	{
		this.parentContainer = parentContainer;
	}
}
