package ui.formatdialog;

import javax.swing.JButton;

import app.startpage.AltaLix;
import app.shape2.BrushFormatManager;
import app.session.EditSession;
import app.document.Document2;
import app.util.ListUtils;

/**
 * OK/Cancel panel with an extra button that applies the chosen brush formats to the current
 * selection.
 */
public class ApplySelectionPanel extends OkCancelPanel{

	//this panel can also apply the chosen brush formats to the selected shapes   
	 AltaLix selectionSource;
	 private final BrushFormatManager refresher; 
	 private JButton applyButton;

	public ApplySelectionPanel(AltaLix selectionSource,
			BrushFormatManager refresher) {
		this.selectionSource = selectionSource; 
		this.refresher = refresher; 
		// Apply is enabled only when a diagram exists, something is selected, and at least one
		// item accepts brushes.
		boolean enabled = true;  
		Document2 dia = this.selectionSource.getDiagram(); 
		if(dia==null)
			enabled=false;
		else{ 
			EditSession selection = dia.getSelection(); 
			if(selection.size()<1||
					null==ListUtils.findFirst(selection.getSelection().getItems(),
							new ApplicableFilter(this))){ 
				enabled = false;
			}
		} 
		applyButton.setEnabled(enabled);
	}

	@Override
	protected void buildButtons(){ 
		//button that applies the chosen brush formats to the selected shapes
		JButton apply = new JButton("Apply to selection");     
		apply.setMnemonic('y'); 
		apply.addActionListener(new ApplyActionListener(this));
		add(apply);  
		applyButton = apply;
		super.buildButtons(); 
	}

	@Override
	protected void onOk(){ 
		super.onOk(); 
		// Formats are saved only after the base OK handling has run.
		refresher.saveFormats();  
	}
}// end class
