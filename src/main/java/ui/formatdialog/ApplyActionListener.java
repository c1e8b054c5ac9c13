/*
 * Runs on "Apply to selection". It collects the brush formats selected in the dialog into a new
 * collection and gives that collection to the applicable shapes in the diagram's selection. All
 * changes are wrapped in one image update, after which the dialog is refreshed and the diagram
 * repainted.
 */
package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import app.session.EditSession;
import app.document.Document2;
import app.image.ImageCollection;
import app.shape.Shape2;
import app.brushes.BrushFormat;
import app.brushes.BrushFormatCollection;

class ApplyActionListener implements ActionListener {

	final ApplySelectionPanel owner;

	ApplyActionListener(ApplySelectionPanel owner) {
		this.owner = owner;
	}// end ctor

	public void actionPerformed(ActionEvent e) {
		Document2 dia = owner.selectionSource.getDiagram();   
		if(dia!=null){
			Object values[] = owner.controller.getSelectedValues2(); //getting all selected brush formats 
			// Without selected values, the action ends before touching the diagram.
			if(values == null)
				return;
			
			BrushFormatCollection selected = new BrushFormatCollection();  
			for(int i=0;i<values.length;i++){  
				Object value = values[i]; 
				selected.add((BrushFormat)value);
			}  
			
			ImageCollection images = dia.getImages();
			// beginUpdate and endUpdate bracket every applyBrush call of the loop, so endUpdate
			// has to follow the loop.
			images.beginUpdate(); 
			double ds = dia.getScale();
			EditSession session = dia.getSession();
			List selItems = session.getSelection().getItems();
			int count = session.size();
			// Walks the selection from the last index down to 0.
			for(int i=count-1;i>=0;--i){
				Shape2 s = (Shape2)selItems.get(i);
				if(s.isApplicable()){
					BrushFormat bf = s.getBrush(); 
					images.applyBrush(s, bf, selected); 
					s.setBrushes(selected);
					// The brush is read again after setBrushes, so the diagram scale ds is set on
					// the shape's new brush, not the old one.
					bf = s.getBrush();
					if(bf!=null)
						bf.setScale(ds);
				}
			}
			images.endUpdate();
			owner.controller.refresh(); 
			dia.repaint();  
		}
	}// end method
}// end class
