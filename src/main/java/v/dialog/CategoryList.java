package v.dialog;

import javax.swing.JList;
import javax.swing.ListModel;

import app.dock.CategoryPane;
import app.dock.ItemData;

public class CategoryList extends JList {

	private CategoryPane document; 

	public CategoryList(CategoryPane linkedDocument) {
		super();
		setCellRenderer(new CategoryCellRenderer());
		// The document must not be null, because its item states fill the list.
		setDocument(linkedDocument); // implicitly triggers model creation		
	}
	
	/**
	 * Changes the CategoryPane associated with this CategoryList and
	 * fills the list with its items.
	 * 	 
	 * @param linkedDocument the new CategoryPane
	 */
	protected void setDocument(CategoryPane linkedDocument) {		
		this.document = linkedDocument;		
		// Replaces the whole model, so the list shows a snapshot of the items taken at this point.
		setListData(this.document.getItemStates());
	}
	
	public CategoryPane getDocument() {
		return document;
	}
	
	public ItemData[] getCategories() {
		final ListModel model = getModel();
		// The items are the shared ItemData objects, so changing their selection changes the model
		// too.
		ItemData[] categories = new ItemData[model.getSize()];
		for (int i = 0; i < categories.length; i++)
			categories[i] = (ItemData) model.getElementAt(i);

		return categories;
	}

}
