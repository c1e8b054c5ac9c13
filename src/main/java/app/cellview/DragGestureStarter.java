package app.cellview;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import app.view.DiagramNode;
import app.transfer.ColumnDataFlavor;

class DragGestureStarter implements DragGestureListener {

	final DiagramPane shape;

	DragGestureStarter(DiagramPane shape) {
		super();
		this.shape = shape;
	}
	
	public void dragGestureRecognized(DragGestureEvent event) {
		InputEvent inputEvent = event.getTriggerEvent();
		
		if(inputEvent instanceof MouseEvent) {
			MouseEvent mouseEvent = (MouseEvent)inputEvent;
			//Get the cell index of the selected element
			int cellIdx = shape.getIndexAt(mouseEvent.getPoint());
			CellsManager cellsManager = shape.getCellsManager();
			
			//The cell must be selected, no auto-selection can take place
			if(!cellsManager.isSelected(cellIdx)) {
				return;
			}
			
			//If we are currently in a drag operation, allow the drop
			//operation to move off of the last cell index
			if(DiagramPane.dragActive) {
				// During an active drag, a point below the last cell is mapped to the cell count,
				// which means the end of the list. This only happens if that index also counts as
				// selected, because of the check above.
				if(cellIdx < 0 && mouseEvent.getY() > 0) {
					int cellCount = cellsManager.getCellCount();
					
					if(cellCount > 0) {
						cellIdx = cellCount; //Large enough to represent end of cell rect
					}
				}
			}
			
			if(cellIdx >= 0) {
				// The drop line is cleared and the static flag is set before the drag starts.
				cellsManager.setDropIndex(-1);
				DiagramPane.dragActive = true;
				String[] ids = null;
				Cell2[] cells = cellsManager.getSelectedCells();
				
				if(cells != null) {
					int numCells = cells.length;
					ids = new String[numCells];
					
					for(int i = 0; i < numCells; i++) {
						ids[i] = cells[i].getModel().getId();
					}
				}
				
				DiagramNode view = shape.getView();
				//Generate a new column data flavor based upon the cell at the drag index, the view,
				//and all selected column elements, too
				ColumnDataFlavor dataFlavor = new ColumnDataFlavor(cellsManager.getCell(cellIdx).getModel().getId(), view.getId(), view.getDiagramId(), ids);
				event.startDrag(null,  dataFlavor);
			}
		}
	}
}
