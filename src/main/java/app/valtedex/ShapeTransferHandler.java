/*
 * Connects the shape grid to Swing drag and drop. Drops of a supported shape flavour become new
 * library items, and dragging exports the selected item's shape as a copy. dragSource is set once
 * a drag starts and cleared in exportDone, so the grid refuses to accept its own export.
 */
package app.valtedex;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import app.shape.ObjectFactory;
import app.shapes.ShapeList;
import app.transfer.ShapeFlavors;
import app.transfer.ShapeTransferable;
import app.transfer.TransferData;

/** Handles importing and exporting shapes to and from the library */
class ShapeTransferHandler extends TransferHandler {

	private final ShapeLibrary library;
	private JComponent dragSource = null;
	
	public ShapeTransferHandler(ShapeLibrary library) {
		this.library = library;
	}
	
	@Override
	public boolean canImport(JComponent comp, DataFlavor transferFlavors[]) {
		if(dragSource != comp) {
			for(int i = transferFlavors.length -1; i >= 0; i--) {
				if(ShapeFlavors.isSupported(transferFlavors[i]))
					return true;
			}
		}
		return false;
	}

	@Override
	public boolean importData(JComponent c, Transferable t) {
		Object flavorData = TransferData.getData(t);
		ShapeList shape = ObjectFactory.getInstance().createShapeList(flavorData, null);
		// An empty result, such as data that yields no shapes, is rejected and nothing is added.
		if (shape.getCount() > 0) {
			library.addShape(shape);
			return true;
		}
		return false;
	}
		
	@Override
	public void exportAsDrag(JComponent comp, InputEvent e, int action) {
		// With no selection no drag starts, so createTransferable normally sees a selected item.
		if(library.getSelected() != null) {
			super.exportAsDrag(comp, e, action);
			dragSource = comp;
		}
	}
	
	@Override
	protected Transferable createTransferable(JComponent c) {
		ShapeItem selected = library.getSelected();
		Transferable t = null;
		if(selected != null) {
			t = new ShapeTransferable(selected.getShape());
		}
		return t;
	}
	
	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		super.exportDone(source, data, action);
		dragSource = null;
	}
	
	@Override
	public int getSourceActions(JComponent c) {
		// Only copying is offered, so a drag never removes the item from the library.
		return TransferHandler.COPY;
	}
}
