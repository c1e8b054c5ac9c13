package ui.formatdialog;

import javax.swing.JButton;

import app.altalix.IconIds;

/**
 * Toolbar panel with Add and Remove buttons for text brushes; Remove is enabled only while a row
 * is selected.
 */
public class TextBrushPanel extends DialogPanel {
//panel for TextBrush 
	private JButton removeButton;

	public TextBrushPanel() {
		buildButtons(); 
		removeButton.setEnabled(false);
	}// end ctor

	@Override
	protected void updateFromSelection(BrushFormatList list) { 
		super.updateFromSelection(list); 
		removeButton.setEnabled(list.getSelectedValue() != null);
	}// end method

	private void buildButtons() {  
		createButton(createAction("Add Text Brush Format",
				IconIds.ADD, new AddBrushListener(this)));
		//creates the toolbar buttons from their actions
		removeButton = createButton(createAction("Remove",
				"icons/toolbar/Delete.png", new RemoveBrushListener(this)));
	}// end method
}// end class
