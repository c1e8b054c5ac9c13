package ui.formatdialog;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

import app.brushes.BrushFormatCollection;
import app.altalix.IconIds;

/**
 * Toolbar panel whose Add button opens a menu offering a text brush or copies of existing brush
 * formats.
 */
public class BrushFormatPanel extends DialogPanel{
// panel for BrushFormat selection 
	
    final BrushFormatCollection brushes; 
	private JPopupMenu menu;
	private JButton addButton;
	private JButton removeButton;

	public BrushFormatPanel(BrushFormatCollection brushes) {
		this.brushes = brushes;
		build();
		removeButton.setEnabled(false); 
	}//end ctor

	@Override
	protected void updateFromSelection(BrushFormatList list) {
		super.updateFromSelection(list);
		removeButton.setEnabled(list.getSelectedValue() != null);
    }//end method
	
	private void build() { 
		addButton = createButton(createAction("Add",
				IconIds.ADD, new ShowMenuListener(this)));
		removeButton = createButton(createAction("Remove",
				"icons/toolbar/Delete.png", new RemoveBrushItemListener(this)));
		buildMenu();
	}//end builder
	
	private void buildMenu() { 
		menu = new JPopupMenu(); 
		menu.add(createAction("Text",null,new AddTextListener(this))); 
		menu.addSeparator();
		menu.add(createAction("From Brush Format...",null,new AddFromBrushListener(this)));
	}//end method
    
	//show menu for create text or create from Brush Format under the add button
	protected void showMenu() {
		menu.show(addButton, 0, addButton.getHeight());
	}//end method
	
}// end class
