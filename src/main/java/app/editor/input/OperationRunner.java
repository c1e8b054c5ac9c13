/*
 * Runs image operations on the current selection. Each public method wraps one ListOperation and
 * passes it to applyOperation, which collects the images in the selected shapes and returns when
 * there are none. Otherwise it maps the images through LayerUtils.layersOf, registers the result
 * as the selection images in the image collection, applies the operation and repaints.
 */
package app.editor.input;

import java.awt.image.BufferedImage;
import java.util.List;

import app.session.EditSession;
import app.document.Document2;
import app.image.ImageConverter;
import app.image.ImageCollection;
import app.diagram.LayerUtils;

public class OperationRunner 
{
	
	private Document2 editor;
	private EditSession document;
	
	
	public OperationRunner(Document2 editor)
	{
		this.editor = editor;
		this.document = this.editor.getSession();
	}
	
	
	private void applyOperation(ListOperation op)
	{
		EditSession doc = document;
		Document2 editor = this.editor;
		
		List shapes = doc.getSelection().getItems();
		List imageList = ImageConverter.collectImages(shapes);
		
		if (imageList == null || imageList.size() <= 0)
			return;
		
		imageList = LayerUtils.layersOf(imageList, false);
		ImageCollection images = editor.getImages();
		// The list is registered with the image collection before the operation changes it.
		images.setSelectionImages(imageList);
		op.apply(imageList);
		editor.repaint();	
	}
	
	
	public void applyImage(BufferedImage image)
	{
		ListOperation op = new ImageOperation(this, image);
		applyOperation(op);
	}
	
	
	public void translateBy(float tx, float ty)
	{
		ListOperation op = new TranslateOperation(this, tx, ty);
		applyOperation(op);
	}
	
	
	public void flipHorizontal()
	{
		ListOperation op = new FlipHorizontalOperation(this);
		applyOperation(op);
	}
	
	
	public void flipVertical()
	{
		ListOperation op = new FlipVerticalOperation(this);
		applyOperation(op);
	}
	
	
	public void alignSelection()
	{
		ListOperation op = new AlignOperation(this);
		applyOperation(op);
	}
}
