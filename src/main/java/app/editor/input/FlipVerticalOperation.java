/*
 * Adapts ImageConverter.flipVertical to ListOperation so that OperationRunner can run it on the
 * selected images.
 */
package app.editor.input;

import java.util.List;

import app.image.ImageConverter;

class FlipVerticalOperation implements ListOperation
{
	final OperationRunner owner;

	
	FlipVerticalOperation(OperationRunner owner)
	{
		this.owner = owner;
	}
	
	
	public void apply(List list)
	{		
       ImageConverter.flipVertical(list);
	}	

}
