/*
 * Moves the selected images by a fixed offset through ImageConverter.translateImages, with the
 * offset stored as floats when the operation is built.
 */
package app.editor.input;

import java.util.List;

import app.image.ImageConverter;

class TranslateOperation implements ListOperation
{
	final OperationRunner owner;
	final float dx;
	final float dy;
	
	
	TranslateOperation(OperationRunner owner, float dx, float dy)
	{
		this.owner = owner;
		this.dx = dx;
		this.dy = dy;
	}
	
	
	public void apply(List list)
	{		
       ImageConverter.translateImages(list, dx, dy);
	}	

}
