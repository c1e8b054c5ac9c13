/*
 * Adapts ImageConverter.flipHorizontal to ListOperation so that OperationRunner can run it on the
 * selected images.
 */
package app.editor.input;

import java.util.List;

import app.image.ImageConverter;

class FlipHorizontalOperation implements ListOperation
{
	final OperationRunner owner;

	
	FlipHorizontalOperation(OperationRunner owner)
	{
		this.owner = owner;
	}
	
	
	public void apply(List list)
	{		
       ImageConverter.flipHorizontal(list);
	}	

}
