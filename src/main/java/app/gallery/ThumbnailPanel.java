package app.gallery;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import app.toolbar5.ToolBarItem;
import app.toolbar5.ToolBarModel;
import app.toolbar5.ToolBarSection;
import ui.toolbar.event.TabStateEvent;
import ui.toolbar.event.TabStateListener;

/**
 * Gallery of a toolbar model: each section shows as a tab with its title, and the open tab shows
 * its items, each drawn by the item itself. A click on a tab opens it. The panel follows the
 * changes of the model it is given.
 */
public class ThumbnailPanel extends JPanel implements TabStateListener {
	private ToolBarModel model;
	private String openSection;
	private int viewMode = 100;
	private final JPanel sections = new JPanel();

	public ThumbnailPanel() {
		super(new BorderLayout());
		sections.setLayout(new BoxLayout(sections, BoxLayout.Y_AXIS));
		add(new JScrollPane(sections), BorderLayout.CENTER);
	}

	public ThumbnailPanel(ToolBarModel model) {
		this();
		installModel(model);
	}

	public void installModel(ToolBarModel newModel) {
		if (model != null) {
			model.removeListener(this);
		}
		model = newModel;
		if (model != null) {
			model.addListener(this);
		}
		rebuild();
	}

	public void setModel(ToolBarModel newModel) {
		installModel(newModel);
	}

	/**
	 * Opens the section the state names and draws the items at the state's view mode.
	 */
	public void restoreState(ItemState state) {
		openSection = state.getName();
		viewMode = state.getViewMode();
		rebuild();
	}

	void open(String name) {
		openSection = name;
		rebuild();
	}

	private void rebuild() {
		sections.removeAll();
		int count = model == null ? 0 : model.getCount();
		for (int i = 0; i < count; i++) {
			ToolBarSection section = model.getSection(i);
			String name = section.getInfo() == null ? null : section.getInfo().getName();
			if (openSection == null) {
				openSection = name;
			}
			JLabel tab = new JLabel(section.getInfo() == null ? "" : section.getInfo().getTitle());
			tab.setOpaque(true);
			tab.setBackground(new Color(220, 226, 236));
			tab.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
			tab.setAlignmentX(LEFT_ALIGNMENT);
			tab.setMaximumSize(new Dimension(Integer.MAX_VALUE, tab.getPreferredSize().height));
			tab.addMouseListener(new TabOpener(this, name));
			sections.add(tab);
			if (name != null && name.equals(openSection)) {
				JPanel items = new JPanel();
				items.setLayout(new BoxLayout(items, BoxLayout.Y_AXIS));
				items.setAlignmentX(LEFT_ALIGNMENT);
				for (int n = 0; n < section.getCount(); n++) {
					items.add(new ItemView(section.getItem(n), viewMode));
				}
				sections.add(items);
			}
		}
		sections.add(Box.createVerticalGlue());
		revalidate();
		repaint();
	}

	public void tabMoved(TabStateEvent e) {
		rebuild();
	}

	public void tabAdded(TabStateEvent e) {
		rebuild();
	}

	public void tabRemoved(TabStateEvent e) {
		rebuild();
	}

	public void tabSelected(TabStateEvent e) {
		rebuild();
	}

	public void tabCollapsed(TabStateEvent e) {
		rebuild();
	}

	public void tabExpanded(TabStateEvent e) {
		rebuild();
	}
}

class TabOpener extends MouseAdapter {
	private final ThumbnailPanel owner;
	private final String name;

	TabOpener(ThumbnailPanel owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	public void mouseClicked(MouseEvent e) {
		owner.open(name);
	}
}

/**
 * One item, drawn by the item at the view mode's share of its size, with its description beside
 * it and its tooltip on hover.
 */
class ItemView extends JComponent {
	private static final int GAP = 4;
	private final ToolBarItem item;
	private final int width;
	private final int height;

	ItemView(ToolBarItem item, int viewMode) {
		this.item = item;
		setFont(UIManager.getFont("Label.font"));
		width = Math.max(1, item.getSize().width * viewMode / 100);
		height = Math.max(1, item.getSize().height * viewMode / 100);
		setToolTipText(item.getTooltip());
		setAlignmentX(LEFT_ALIGNMENT);
		Dimension size = new Dimension(width + GAP + getFontMetrics(getFont()).stringWidth(String.valueOf(item.getDescription())),
				Math.max(height, getFontMetrics(getFont()).getHeight()) + GAP);
		setPreferredSize(size);
		setMaximumSize(size);
	}

	protected void paintComponent(Graphics g) {
		Graphics itemGraphics = g.create(0, 0, width, height);
		item.paint(itemGraphics, width, height);
		itemGraphics.dispose();
		g.setColor(Color.BLACK);
		g.drawString(String.valueOf(item.getDescription()), width + GAP, (height + g.getFontMetrics().getAscent()) / 2);
	}
}
