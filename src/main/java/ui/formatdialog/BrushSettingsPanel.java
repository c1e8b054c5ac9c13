/*
 * Base editor for one BrushFormat. The constructor builds four labelled rows (type label, Type X
 * combo, Type Y combo and start spinner) preset from the brush. It then adds listeners that write
 * each change back into the brush and notify the DialogProxy. Subclasses add rows in
 * addExtraControls and set up their own listeners in initExtra; both run inside this constructor,
 * before subclass field initialisers. setListener has to be called before the first edit, since
 * notifyChanged uses the listener.
 */
package ui.formatdialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.zoom.SizeComboBox;
import app.brushes.BrushFormat;
import app.util.UiScale;

public abstract class BrushSettingsPanel extends JPanel{
	//just provides layout for the brushes  
	
    protected BrushFormat brush;
    /**
     * These are package-visible so TypeChangeListener, PositionChangeListener and
     * StartFromListener can read the chosen values.
     */
    JComboBox typeCombo;
    JComboBox positionCombo; 
    SpinnerNumberModel startModel;  
    private DialogProxy listener; 

	public BrushSettingsPanel(BrushFormat brush) { 
		this.brush = brush;    
		// The layout is built first because addListeners needs the combos and the spinner model
		// created there.
		buildLayout();  
		addListeners();
	}//end ctor   
	
	public void setListener(DialogProxy listener) { 
		this.listener = listener;
	}//end method
	
	protected void notifyChanged(){
		listener.markChanged();
	}//end method  
	
	protected void addListeners() {
		typeCombo.addItemListener(new TypeChangeListener(this));//adding listener to typeCombo 
		positionCombo.addItemListener(new PositionChangeListener(this));//adding listener to PositionCombo 
		startModel.addChangeListener(new StartFromListener(this));//adding listener to startModel
		initExtra();
	}//end method  
	
	protected abstract void initExtra();
	
	private void buildLayout() {
        setLayout(new BorderLayout());
        add(buildControls(), BorderLayout.CENTER); 
    }//end builder
     
    private Component buildControls(){ 
    	JLabel typeLabel = new BrushTypeLabel(this, brush.getType()); 
		typeCombo = new SizeComboBox(            
				new Integer[]{
						new Integer(0),
				        new Integer(1),
				        new Integer(2)            
		      },            
			  new String[] {"Normal", "Repeat", "Average"}
		);   
		
		// Preselects the entry whose Integer equals the brush's Type X, so 0, 1 and 2 show Normal,
		// Repeat and Average.
		typeCombo.setSelectedItem(new Integer(brush.getTypeX()));  
		 // Combo: position of brush format
		positionCombo = new SizeComboBox(
				new Integer[]{new Integer(0),            
				new Integer(2),
				new Integer(1)                    
			}, 
				new String[]{"OutSide", "Center", "Inside"}
		);    
		// The position entries pair 0 with OutSide, 2 with Center and 1 with Inside, so Type Y 1
		// preselects Inside.
		positionCombo.setSelectedItem(new Integer(brush.getTypeY())); 
		// Spinner of start value
		startModel = new SpinnerNumberModel(brush.getStart(), 0.0, 1.0, 0.1); 
		// The model spans 0.0 to 1.0 in steps of 0.1 from the brush's start, so that start has to
		// lie within the range, since SpinnerNumberModel rejects a value outside its bounds.
		JSpinner startFromSpinner = new JSpinner(startModel);
		// The "0.0" pattern shows the value with one decimal.
		startFromSpinner.setEditor(
				new JSpinner.NumberEditor(startFromSpinner, "0.0")
		); 
		//adding all 4 rows of the brush -  Type, TypeX(Normal, Repeat, Average), TypeY(OutSide, Center, Inside), StartFrom(0.0, 1.0, 0.1)  
        JPanel cont = new JPanel();
        cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));  
        // The type row is a read-only label, so it gets a blank mnemonic.
        cont.add(createRow("Type:", ' ', typeLabel));
        cont.add(createRow("Type X:", 'X', typeCombo));
        cont.add(createRow("Type Y:", 'p', positionCombo));
        cont.add(createRow("Start from:", 'S', startFromSpinner)); 
        // Subclass rows are appended below the four common rows in the same vertical box.
        addExtraControls(cont); 
        return cont;
    } 
    protected abstract void addExtraControls(JPanel cont); 
    
    //create the row with its properties and positions  
    protected Component createRow(String label,
            char mnemonic, JComponent component) { 
        JLabel lab = new JLabel(label); 
        // Each label gets a fixed scaled width of 100 so the controls of every row start at the
        // same x.
        lab.setPreferredSize(new Dimension(scale(100), 
                lab.getPreferredSize().height));
        lab.setDisplayedMnemonic(mnemonic);
        lab.setLabelFor(component); 
        JPanel row = new JPanel(); 
        row.setLayout(new BorderLayout());
        row.add(lab, BorderLayout.WEST);
        row.add(component, BorderLayout.CENTER); 
        // Scaled 5-pixel struts above and below each row space the rows apart.
        row.add(Box.createVerticalStrut(scale(5)), BorderLayout.NORTH);
        row.add(Box.createVerticalStrut(scale(5)), BorderLayout.SOUTH);
        return row;
    }//end method 
    
	//scale value by the users current scale.
	private static int scale(int value) {
		UiScale scale = UiScale.getInstance();
		return scale.scale(value);
	}
}// end class
