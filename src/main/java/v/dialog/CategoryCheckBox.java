package v.dialog;

import javax.swing.JCheckBox;

import app.dock.ItemData;

/** 
 * A check box bound to the selected state of a category.
 */
public class CategoryCheckBox extends JCheckBox {

	private ItemData category;	
	
	/**
	 * The category must be set before the listener is added, so the initial setSelected does not
	 * write back to the category.
	 */
	public CategoryCheckBox(ItemData category) {
		setCategory(category);
		addActionListener(new CategoryCheckListener(this));
	}	
	
	public void setCategory(ItemData category) {
		this.category = category;
		// The category must not be null; its state and tooltip initialize the box.
		setSelected(getCategory().getSelected());
		setText(getCategory().getTooltip());
	}

	public ItemData getCategory() {
		return category;
	}
	
}
