/*
 * Places one BufferedImage onto the selected images through ImageConverter.placeImage, using the
 * image fixed when the operation was built.
 */
package app.editor.input;

import java.awt.image.BufferedImage;
import java.util.List;

import app.image.ImageConverter;

class ImageOperation implements ListOperation
{
	final OperationRunner owner;
	final BufferedImage image;
	
	
	ImageOperation(OperationRunner owner, BufferedImage image)
	{
		this.owner = owner;
		this.image = image;
	}
	
	
	public void apply(List list)
	{		
       ImageConverter.placeImage(list, image);
	}	

}
