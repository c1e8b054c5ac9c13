package app.gallery;

import java.util.IdentityHashMap;
import java.util.Map;

import app.toolbar5.DefaultToolBarSection;
import app.toolbar5.ToolBarItem;
import app.toolbar5.ToolBarModel;
import app.toolbar5.ToolBarRegistry;
import app.toolbar5.ToolBarSection;
import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;

/**
 * The columns of a gallery over its toolbar model: one ColumnView for each section, handed out as
 * the same view every time. Each gallery keeps its own open column (the first one until another
 * is opened, none once it is closed); addTab opens a column and removeTab closes it again, and the
 * gallery is told of each change. removeView takes the column's section out of the model.
 */
public class ColumnSelector {
	private final ToolBarModel context;
	private final Map<ToolBarSection, ColumnView> views = new IdentityHashMap<ToolBarSection, ColumnView>();

	private final Runnable openChanged;
	private ToolBarSection open;
	private boolean closed = false;

	public ColumnSelector(ToolBarModel context, Runnable openChanged) {
		this.context = context;
		this.openChanged = openChanged;
	}

	/** The index of the open column, or -1. */
	public int getSelectedIndex() {
		int index = open == null ? -1 : context.getSectionIndex(open);
		return index < 0 && !closed && context.getCount() > 0 ? 0 : index;
	}

	public ToolBarModel getContext() {
		return context;
	}

	public int getCount() {
		return context.getCount();
	}

	public ColumnView getView(int index) {
		return viewOf(context.getSection(index));
	}

	public ColumnView getColumn(int index) {
		return getView(index);
	}

	public int indexOf(ColumnView view) {
		return view == null ? -1 : context.getSectionIndex(view.getSection());
	}

	/** The index of the column that shows the tab, or -1. */
	public int indexOf(ToolBarTab tab) {
		for (int i = 0; i < context.getCount(); i++) {
			if (tab.equals(getView(i).getToolBarTab())) {
				return i;
			}
		}
		return -1;
	}

	public ColumnView getSelectedColumn() {
		int index = getSelectedIndex();
		return index < 0 || index >= context.getCount() ? null : getView(index);
	}

	public void setSelectedIndex(int index) {
		closed = index < 0 || index >= context.getCount();
		open = closed ? null : context.getSection(index);
		openChanged.run();
	}

	/** The column of the section this tab describes, or null. */
	public ColumnView findTab(ToolBarTab tab) {
		ToolBarSection section = context.getSection(tab);
		return section == null ? null : viewOf(section);
	}

	public boolean accepts(ToolBarItemModel item) {
		return context.acceptsItem(item);
	}

	public void addTab(ColumnView view) {
		setSelectedIndex(indexOf(view));
	}

	public void removeTab(ColumnView view) {
		if (indexOf(view) == getSelectedIndex()) {
			setSelectedIndex(-1);
		}
	}

	public void removeView(ColumnView view) {
		views.remove(view.getSection());
		context.removeSection(view.getSection());
	}

	/**
	 * Puts a section of this description at the index, holding the items the descriptions make;
	 * a section of the same name already in the model is moved there instead.
	 */
	public void insertTab(ToolBarTab tab, int index, ToolBarItemModel[] items) {
		ToolBarSection section = context.getSection(tab);
		if (section != null) {
			context.moveSection(section, index);
			return;
		}
		section = new DefaultToolBarSection(tab);
		ToolBarItem[] made = new ToolBarItem[items == null ? 0 : items.length];
		int count = 0;
		for (int i = 0; i < made.length; i++) {
			ToolBarItem item = ToolBarRegistry.getInstance().createItem(items[i]);
			if (item != null) {
				made[count++] = item;
			}
		}
		ToolBarItem[] added = new ToolBarItem[count];
		System.arraycopy(made, 0, added, 0, count);
		context.addSection(section, index, added);
	}

	private ColumnView viewOf(ToolBarSection section) {
		if (section == null) {
			return null;
		}
		ColumnView view = views.get(section);
		if (view == null) {
			view = new ColumnView(section);
			views.put(section, view);
		}
		return view;
	}
}
