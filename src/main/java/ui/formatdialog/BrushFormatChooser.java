/*
 * Picker for brush formats. chooseBrushes builds a chooser over the given collection, shows it in
 * a RotateDialog and, once setVisible(true) returns, hands back whatever the OK or Cancel handler
 * stored in result. OK stores the list's selected formats and Cancel stores null.
 * BrushListActions.addFromBrush then adds clones of what is returned.
 */
package ui.formatdialog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import app.stencil.dialog2.UiFactory;
import app.brushes.BrushFormat;
import app.brushes.BrushFormatCollection;

public class BrushFormatChooser extends BaseOptionsPanel{
//this pane lets the user pick brush formats from a collection, used by the AddFromBrush listener.
	
	private final BrushFormatCollection brushes;
	private BrushFormatList list;

	public static BrushFormat[] chooseBrushes(JFrame parent,
			BrushFormatCollection shapeBrushs) { 
		BrushFormatChooser selector = new BrushFormatChooser(shapeBrushs); 
		new RotateDialog(parent, "Select Brush Format", 
				true, selector).setVisible(true); 
		return selector.result;  
	}//end method

	/**
	 * This stays null until confirm runs, so if neither handler runs the caller gets null.
	 */
	private BrushFormat[] result = null;
	
	public BrushFormatChooser(BrushFormatCollection shapeBrushs){
		this.brushes = shapeBrushs; 
		buildUi();
	}// end ctor
	
	private void buildUi() { 
		list = new BrushFormatList(brushes);       
        setLayout(new BorderLayout());
        add(new JScrollPane(list), BorderLayout.CENTER);
        // The OK and Cancel buttons come from UiFactory with this panel and the two listeners that
        // call confirm and cancel.
        add(createButtons(), BorderLayout.SOUTH);
} 
	
	private Component createButtons(){ 
		return UiFactory.getInstance().
		createOkCancelPanelWithBinder(this, new OkListener(this), new CancelListener(this)); 
	}//end method
	
	protected void cancel(){
		this.result = null;
	    closeDialog();  
	}//end method
	
	protected void confirm()  
    {
		// getBrushes returns the selected formats in list order, which may be an empty array when
		// nothing was picked.
		this.result = list.getBrushes();
		closeDialog();
    }//end method
}// end class
