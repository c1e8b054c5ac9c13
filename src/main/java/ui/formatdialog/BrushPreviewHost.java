/*
 * Shows the settings editor for the current BrushFormat. setBrush replaces the hosted child with a
 * TextFontPanel for type 0 or a ReadOnlyEditor for type 1, or clears it when the brush becomes
 * null. It then hands the dialog's listener to the new panel.
 */
package ui.formatdialog;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import app.brushes.BrushFormat;

public class BrushPreviewHost extends JPanel{
	//hosts the settings panel for the current BrushFormat
	
    private BrushSettingsPanel brushPanel; 
    private BrushFormat brush; 
    private final DialogProxy listener;
	
    public BrushPreviewHost(DialogProxy listener) { 
        this.listener = listener;
    }

	public void setBrush(BrushFormat brush) { 
        BrushFormat oldBrush = this.brush;
        if (brush==null) {
            // The view is cleared only when a brush was shown before, so null after null changes
            // nothing.
            if (oldBrush!=null) 
                brushPanel = clearView();
        }//end if 
        else {
            switch (brush.getType()) {
            case 0:
                brushPanel = createTextView(brush);
                break;
            case 1:
                brushPanel = createShapeView(brush);
                break;
            }//switch
        }//big else 
        if (brushPanel!=null)
            brushPanel.setListener(listener);
        this.brush = brush;
    }//end method 

    private BrushSettingsPanel clearView(){  
        removeAll();
        repaint(); 
        return null;
    }//end method
    
	private ReadOnlyEditor createShapeView(BrushFormat brush) { 
		ReadOnlyEditor v = new ReadOnlyEditor(brush);
        removeAll();
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(v);
        // updateUI is called after adding the child so the new editor is shown.
        updateUI(); 
        return v;
    }//end method 
	
	private TextFontPanel createTextView(BrushFormat brush){ 
        TextFontPanel v = new TextFontPanel(brush);
        removeAll();
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(v);
        updateUI(); 
        return v;
    }//end method
	
}// end class
