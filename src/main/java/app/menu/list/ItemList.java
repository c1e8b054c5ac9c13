package app.menu.list;

import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * A list of menu items that belongs to a selection group. Drags and 
 * releases outside the list are passed on to its split menu button.
 * 
 * 
 */
public class ItemList extends JList {
	
	/**
	 * A list of menu items that joins its group and its button at construction. Neither argument
	 * may be null.
	 */
	SelectionGroup group;
	SplitMenuButton actions;
	private ItemRenderer renderer;

	/**
	 * Registers the new list with the given group and button.
	 * 
	 * @param group A non null reference to a {@link SelectionGroup}
	 * @param actions A non null reference to a {@link SplitMenuButton} containing the list of 
	 * available items
	 */
	public ItemList(SelectionGroup group, SplitMenuButton actions) {
		super();
		this.group = group;
		this.group.register(this);
		this.actions = actions;
		this.actions.addMenuList(this);
		init();
	}

	private void init() {
		renderer = new ItemRenderer(this);
		setCellRenderer(renderer);
		setLayoutOrientation(JList.HORIZONTAL_WRAP);
		this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addMouseMotionListener(new ItemMouseMotionListener(this));
		addMouseListener(new ItemMouseListener(this));
	}

	/**
	 * Items without an action do nothing. Otherwise the popup is closed, the button deselected and
	 * all selections cleared before the action runs.
	 */
	private void activate(ListItem2 item){
		if (item != null) {
			if (item.action != null) {
				actions.doClickOnMenu();
				actions.setSelected(false);
				group.clearAll();
				item.action.activate();
			}
		}
	}

	protected void activateRow(int index){
		if (index >= 0) {
			ListModel model = this.getModel();
			if (model instanceof ItemListModel) {
				activate(((ItemListModel)model).getItemAt(index));
			}
		}
	}
	
	protected void activateSelected(){
		// With nothing selected the index is -1 and the model's get throws.
		activate(this.getItemAt(this.getSelectedIndex()));
	}
	
	public ListItem2 getItemAt(int index){
		return ((ItemListModel)this.getModel()).getItemAt(index);
	}
	
	
	public String getToolTipText(MouseEvent e) {
		int index = this.locationToIndex(e.getPoint());
		if (index >= 0) {
			ListItem2 item = getItemAt(index);
			// A tooltip is shown only when the text doesn't fit in the two lines of a cell.
			return renderer.needsWrap(item.text) ? item.text : null;
		} else {
			return null;
		}
	}
	
	/**
	 * Recomputes the visible items each time the list is shown, because group registration may
	 * have changed.
	 */
	public void addNotify() {
		super.addNotify();
		((ItemListModel)getModel()).refilter();
	}

}
