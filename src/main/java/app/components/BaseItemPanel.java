package app.components;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

import app.filter.ElementFilter;
import app.icons.IconFactory;
import app.menuicons.MenuIcon;
import app.panes.RevisionTableBase;

/**
 * A folder tile of a pane's list: the folder icon above its title, on the selection colour while
 * it is selected, at the size of its style. Enter opens it (requestDetach); a popup trigger opens
 * its context menu (handleMouse).
 */
public abstract class BaseItemPanel extends JComponent implements RevisionTableBase, DragElement {

	private final Container host;
	private ItemStyle style = ItemStyle.DEFAULT;
	private boolean selected;
	private String text = "";

	protected BaseItemPanel(Container host) {
		this.host = host;
		setFocusable(true);
		setOpaque(false);
	}

	/** The pane the item belongs to. */
	public Container getHost() {
		return host;
	}

	public void setStyle(ItemStyle style) {
		this.style = style;
		revalidate();
	}

	/** Reads the title again. */
	protected void initLayout() {
		text = getTitle();
		setToolTipText(text);
		revalidate();
		repaint();
	}

	protected void resetLayout() {
		initLayout();
	}

	public String getText() {
		return text;
	}

	/** Releases what the item holds; the tile holds nothing beyond its subclass's. */
	public void onDispose() {
	}

	/** Whether the item is the selected one (and is to be selected again after a refresh). */
	public boolean isSelectable() {
		return selected;
	}

	public void setSelectedState(boolean selected) {
		this.selected = selected;
		repaint();
	}

	/** Shows the item while its title matches the filter. */
	public void applyFilter(ElementFilter filter) {
		setVisible(filter == null || filter.matches(text));
	}

	public void showPopup(MouseEvent e) {
		handleMouse(e);
	}

	public Dimension getPreferredSize() {
		return new Dimension(style.getWidth(), style.getHeight());
	}

	protected void processKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ENTER) {
			requestDetach();
		}
		super.processKeyEvent(e);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintItem(g, (Graphics2D) g, getWidth(), getHeight());
	}

	/** Paints the selection, the icon centred at the top and the title below it. */
	protected void paintItem(Graphics g, Graphics2D g2d, int width, int height) {
		if (selected) {
			Color background = UIManager.getColor("List.selectionBackground");
			g2d.setColor(background != null ? background : Color.LIGHT_GRAY);
			g2d.fillRoundRect(0, 0, width - 1, height - 1, 8, 8);
		}
		int size = style.getIconSize();
		Icon folder = UIManager.getIcon("FileView.directoryIcon");
		Icon icon = IconFactory.scaled(folder != null ? folder : new MenuIcon(), size, size);
		icon.paintIcon(this, g2d, (width - size) / 2, 4);
		g2d.setColor(getForeground());
		g2d.setFont(getFont());
		FontMetrics metrics = g2d.getFontMetrics();
		String shown = fit(text, metrics, width - 4);
		g2d.drawString(shown, (width - metrics.stringWidth(shown)) / 2, size + 8 + metrics.getAscent());
	}

	static String fit(String text, FontMetrics metrics, int width) {
		if (text == null) {
			return "";
		}
		if (metrics.stringWidth(text) <= width) {
			return text;
		}
		String shown = text;
		while (shown.length() > 1 && metrics.stringWidth(shown + "...") > width) {
			shown = shown.substring(0, shown.length() - 1);
		}
		return shown + "...";
	}

	/** The item's value, the folder it shows. */
	public abstract Object getValue();

	protected abstract String getTitle();

	/** Opens the context menu of the item. */
	public abstract void handleMouse(MouseEvent e);

	/** Opens the item. */
	protected void requestDetach() {
	}
}
