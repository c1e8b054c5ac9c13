package ui.layout2;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import app.gallery.ColumnItem;

/**
 * The items dragged out of a gallery tab: their descriptions, the tab they come from and the hash
 * of the gallery's model, by which a drop tells a drag of its own gallery from another's.
 */
public class TabItemsTransferable implements Transferable {
	private final ToolBarTab tab;
	private final ToolBarItemModel[] items;
	private final Integer contextHash;

	public TabItemsTransferable(ToolBarTab tab, ColumnItem[] items, int contextHash) {
		this.tab = tab;
		this.items = new ToolBarItemModel[items.length];
		for (int i = 0; i < items.length; i++) {
			this.items[i] = items[i].getTypeName();
		}
		this.contextHash = Integer.valueOf(contextHash);
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { ToolBarItemModel.ITEM_ARRAY_FLAVOR, ToolBarTab.TAB_FLAVOR, ToolBarTab.HASHCODE_FLAVOR };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		for (DataFlavor f : getTransferDataFlavors()) {
			if (f.equals(flavor)) {
				return true;
			}
		}
		return false;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (ToolBarItemModel.ITEM_ARRAY_FLAVOR.equals(flavor)) {
			return items;
		}
		if (ToolBarTab.TAB_FLAVOR.equals(flavor)) {
			return tab;
		}
		if (ToolBarTab.HASHCODE_FLAVOR.equals(flavor)) {
			return contextHash;
		}
		throw new UnsupportedFlavorException(flavor);
	}
}
