/*
 * Adapts ImageConverter.alignImages to ListOperation so that OperationRunner can run it on the
 * selected images.
 */
package app.editor.input;

import java.util.List;

import app.image.ImageConverter;

class AlignOperation implements ListOperation
{
	final OperationRunner owner;

	
	AlignOperation(OperationRunner owner)
	{
		this.owner = owner;
	}
	
	
	public void apply(List list)
	{		
       ImageConverter.alignImages(list);
	}	

}
