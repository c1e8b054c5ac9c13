package app.editor;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import app.project.Project2;

/**
 * A template dragged from a template list onto a document: the template's id and title, whether it
 * is locked, what it reports on and its project. Offered as itself and as its title text.
 */
public class DragTransferable implements Transferable {

	public static final DataFlavor FLAVOR = new DataFlavor(DragTransferable.class, "Report template");

	public final boolean locked;
	public final String templateId;
	public final String title;
	public final Object source;
	public final Project2 project;

	public DragTransferable(boolean locked, String templateId, String title, Object source, Project2 project) {
		this.locked = locked;
		this.templateId = templateId;
		this.title = title;
		this.source = source;
		this.project = project;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] {FLAVOR, DataFlavor.stringFlavor};
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (FLAVOR.equals(flavor)) {
			return this;
		}
		if (DataFlavor.stringFlavor.equals(flavor)) {
			return title;
		}
		throw new UnsupportedFlavorException(flavor);
	}
}
