package ui.layout2;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import app.gallery.CollapsableToolBarTab;
import app.toolbar.ToolBarGroup;

/**
 * A whole gallery tab dragged by its grip: its description and copies of its items'
 * descriptions, handed on as one ToolBarGroup.
 */
public class TabGroupTransferable implements Transferable {
	private final ToolBarTab tab;
	private final ToolBarItemModel[] items;

	public TabGroupTransferable(CollapsableToolBarTab source, ToolBarItemModel[] items) {
		this.tab = source.getSelectionData();
		this.items = items;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { ToolBarGroup.GROUP_FLAVOR };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return ToolBarGroup.GROUP_FLAVOR.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return new ToolBarGroup(tab, items);
	}
}
