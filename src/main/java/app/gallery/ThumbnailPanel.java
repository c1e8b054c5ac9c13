package app.gallery;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import app.toolbar5.DefaultToolBarHost;
import app.toolbar5.ToolBarHost;
import app.toolbar5.ToolBarModel;
import ui.layout2.ToolBarTab;
import ui.toolbar.event.TabStateEvent;
import ui.toolbar.event.TabStateListener;

/**
 * Gallery of a toolbar model: each section shows as a collapsable tab (its title as a header),
 * stacked top to bottom, and the gallery's open section shows its items, drawn at the view mode's
 * share of their size. A click on a header opens it. The panel follows the changes of the model it is given; the items picked in
 * its tabs are kept by its selection model.
 */
public class ThumbnailPanel extends JPanel implements TabStateListener {
	private ColumnSelector model;
	private final ToolBarHost selectionModel = new DefaultToolBarHost();
	private boolean selectable = true;
	private int viewMode = 100;

	public ThumbnailPanel() {
		super(new GridBagLayout());
	}

	public ThumbnailPanel(ToolBarModel model) {
		this();
		installModel(model);
	}

	public void installModel(ToolBarModel newModel) {
		if (model != null) {
			model.getContext().removeListener(this);
		}
		model = newModel == null ? null : new ColumnSelector(newModel, new Runnable() {
			public void run() {
				rebuild();
			}
		});
		if (newModel != null) {
			newModel.addListener(this);
		}
		selectionModel.clear();
		rebuild();
	}

	public void setModel(ToolBarModel newModel) {
		installModel(newModel);
	}

	public ColumnSelector getModel() {
		return model;
	}

	public ToolBarHost getSelectionModel() {
		return selectionModel;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	/**
	 * Opens the section the state names and draws the items at the state's view mode.
	 */
	public void restoreState(ItemState state) {
		viewMode = state.getViewMode();
		if (model != null) {
			model.setSelectedIndex(model.indexOf(model.findTab(new ToolBarTab(state.getName(), null, null))));
		}
	}

	/** The tab that shows the section of this description, or null. */
	public CollapsableToolBarTab findItem(ToolBarTab tab) {
		for (Component c : getComponents()) {
			if (c instanceof CollapsableToolBarTab && tab != null
					&& tab.equals(((CollapsableToolBarTab) c).getSelectionData())) {
				return (CollapsableToolBarTab) c;
			}
		}
		return null;
	}

	/** The place of the tab among the panel's tabs, or -1. */
	public int indexOfItem(CollapsableToolBarTab tab) {
		int index = 0;
		for (Component c : getComponents()) {
			if (c == tab) {
				return index;
			}
			if (c instanceof CollapsableToolBarTab) {
				index++;
			}
		}
		return -1;
	}

	private void rebuild() {
		for (Component c : getComponents()) {
			if (c instanceof CollapsableToolBarTab) {
				((CollapsableToolBarTab) c).dispose();
			}
		}
		removeAll();
		int count = model == null ? 0 : model.getCount();
		int open = model == null ? -1 : model.getSelectedIndex();
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		for (int i = 0; i < count; i++) {
			CollapsableToolBarTab tab = new CollapsableToolBarTab(model.getView(i));
			tab.setController(selectionModel);
			if (i == open) {
				for (TruncatedLabel label : tab.getItemComponents()) {
					label.setViewMode(viewMode);
				}
			} else {
				tab.remove(tab.scrollPane);
			}
			gc.gridy = i;
			gc.weighty = i == open ? 1 : 0;
			add(tab, gc);
		}
		if (open < 0) {
			gc.gridy = count;
			gc.weighty = 1;
			add(new JPanel(), gc);
		}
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
