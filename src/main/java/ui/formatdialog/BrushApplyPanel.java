/*
 * OK panel for one shape. On confirm, it applies the controller's working brush collection to that
 * shape through the view's images and commits, but only when the controller reports a change.
 */
package ui.formatdialog;

import app.brushes.BrushFormatCollection;
import app.document.Document2;
import app.image.ImageCollection;
import app.shape.Shape2;

public class BrushApplyPanel extends OkCancelPanel{
	
	private final Shape2 brush;
	private final Document2 view;
	

	public BrushApplyPanel(Document2 view,Shape2 brush) {  
		this.view = view;
		this.brush = brush;
	}//end ctor
	
	@Override
	protected void onOk(){ 
		if(controller.isChanged()){
			BrushFormatCollection  list = controller.getWorking(); 
			ImageCollection images = view.getImages(); 
			images.applyBrush(brush, brush.getBrush(), list); 
			controller.commit();
		}
		// The panels are refreshed on OK whether or not anything changed.
		controller.refreshPanels();
	}//end method
      
}// end  class
