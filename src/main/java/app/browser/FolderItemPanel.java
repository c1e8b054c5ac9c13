/*
 * Displays one folder in the folder list and paints its badge over the base item. Mouse, open and
 * other requests go to the owning FolderListPanel, and the panel can be rebound to another file. A
 * PanelItemHandler watches the file and calls back here to relayout, repaint or call
 * requestSelect.
 */
package app.browser;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import app.components.BaseItemPanel;
import app.components.ItemStyle;
import app.bug.FileNode;
import app.util.UiScale;

public class FolderItemPanel extends BaseItemPanel implements TreeController {
	private FileNode file;
	/**
	 * Created in the constructor, disposed in onDispose, and re-pointed to the new file by
	 * onSelected.
	 */
	private ItemBadge handler;

	public FolderItemPanel(FolderListPanel owner, FileNode file) {
		super(owner);
		this.file = file;
		handler = new PanelItemHandler(this, this.file);
		setStyle(ItemStyle.DEFAULT);
		initLayout();
	}

	@Override
	public void onDispose() {
		super.onDispose();
		handler.dispose();
	}

	static int scaleSize(int size) {
		return UiScale.getInstance().scale(size);
	}

	/**
	 * Computed once when the class loads, so later changes to the UI scale do not affect these
	 * badge sizes.
	 */
	private static final int ITEM_WIDTH = scaleSize(27);
	private static final int ITEM_HEIGHT = scaleSize(82);

	@Override
	protected void paintItem(Graphics axx, Graphics2D g2d, int axWidth, int axHeight) {
		super.paintItem(axx, g2d, axWidth, axHeight);

		handler.paintBadge(g2d, this, ITEM_WIDTH, ITEM_HEIGHT);

	}

	void requestSelect() {
		getOwner().removeItem(this);
	}

	private FolderListPanel getOwner() {
		return (FolderListPanel) getHost();
	}

	void refreshLayout() {
		resetLayout();
		revalidate();
		// The parent is repainted as well, since a relayout can change the area this panel covers;
		// a panel without a parent skips this step.
		Container parent = getParent();
		if (parent != null) {
			parent.repaint();
		}
	}

	public FileNode getFile() {
		return file;
	}

	public Object getValue() {
		return file;
	}

	public void handleMouse(MouseEvent e) {
		getOwner().handleMouse(file, e);
	}

	protected String getTitle() {
		return file.getName();
	}

	protected void requestDetach() {
		getOwner().requestOpen(file);
	}

	public FileNode getNode() {
		return file;
	}

	public void refresh() {
		getOwner().requestSelectFile(getFile());
	}

	public void collapse() {
		getOwner().requestFocus(getFile());
	}

	public boolean isEditable() {
		return isSelectable();
	}

	public boolean acceptsFile(FileNode file) {
		return handler.isSameItem(file);
	}

	public String getLabel() {
		return file.getId();
	}

	public void onSelected(FileNode file) {
		// The field is set first so initLayout lays out the new file, then the badge handler is
		// moved to it.
		this.file = file;
		initLayout();
		handler.setItem(file);
	}
}
