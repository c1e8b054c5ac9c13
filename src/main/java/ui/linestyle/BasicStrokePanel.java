/*
 * A form that edits every parameter of a java.awt.BasicStroke: width, cap, join, miter limit, dash
 * array and dash phase. init builds the spinner models, choosers and dash field, then lays them
 * out through addRows, which subclasses override to put extra rows first. setStroke copies a
 * BasicLineStyle's stroke into the controls, and getStroke builds a fresh BasicLineStyle from
 * whatever the controls hold. addListeners connects outside listeners so that any edit is
 * reported.
 */
package ui.linestyle;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

import app.util.Logger;
import app.style.BasicLineStyle;
import app.style.LineStyleElement;

public class BasicStrokePanel extends StrokePanel {
	protected SpinnerNumberModel widthModel;
	protected CapChooser capBox;
	protected JoinChooser joinBox;
	protected SpinnerNumberModel miterModel;
	protected SpinnerNumberModel dashPhaseModel;
	protected JSpinner widthSpinner;
	protected JSpinner miterSpinner;
	protected JSpinner dashPhaseSpinner;
	protected DashField dashField;
	
	/**
	 * Runs init while the object is being constructed, so an overriding addRows executes before
	 * any subclass field initializer or constructor body.
	 */
	public BasicStrokePanel(){
		init();
	}
	
	protected void init(){
		// Width and miter limit start at 1 with range 1 to 100; dash phase starts at 0 and steps
		// by 10. The models hold Floats, as setStroke sets them.
		widthModel= new SpinnerNumberModel(Float.valueOf(1), Float.valueOf(1), Float.valueOf(100), Float.valueOf(1));
		widthSpinner= new JSpinner(widthModel);
		capBox= new CapChooser();
		joinBox= new JoinChooser();
		miterModel= new SpinnerNumberModel(Float.valueOf(1), Float.valueOf(1), Float.valueOf(100), Float.valueOf(1));
		miterSpinner= new JSpinner(miterModel);
		dashField= new DashField();
		dashPhaseModel= new SpinnerNumberModel(Float.valueOf(0), Float.valueOf(0), Float.valueOf(100), Float.valueOf(10));
		dashPhaseSpinner= new JSpinner(dashPhaseModel);
		
		final JPanel thisPanel= this;
		thisPanel.setLayout(new BoxLayout(thisPanel, BoxLayout.Y_AXIS));
		addRows(thisPanel);
	}
	
	/**
	 * Adds the rows top to bottom; subclasses add their own rows and then call this, so the shared
	 * stroke rows come last.
	 */
	protected void addRows(JPanel panel){
		panel.add(createRow("Width", widthSpinner));
		panel.add(createRow("Cap", capBox));
		panel.add(createRow("Join", joinBox));
		panel.add(createRow("Miterlimit", miterSpinner));
		panel.add(createRow("Dash", dashField));
		panel.add(createRow("Dash Phase", dashPhaseSpinner));
		
	}
	
	/**
	 * Gives every label the same 100 pixel width so the controls line up across rows, and puts a 5
	 * pixel strut below each row as spacing.
	 */
	protected Component createRow(String title, JComponent spinner){
		final JLabel label= new JLabel(title);
		label.setPreferredSize(new Dimension(100, label.getPreferredSize().height));
		final JPanel pane= new JPanel();
		pane.setLayout(new BorderLayout());
		pane.add(label, BorderLayout.WEST);
		pane.add(spinner, BorderLayout.CENTER);
		pane.add(Box.createVerticalStrut(5), BorderLayout.SOUTH);
		return pane;
	}
	public CapChooser getCapBox() {
		return capBox;
	}
	
	public DashField getDashField() {
		return dashField;
	}
	
	public SpinnerNumberModel getDashPhaseModel() {
		return dashPhaseModel;
	}
	
	public JoinChooser getJoinBox() {
		return joinBox;
	}
	
	public SpinnerNumberModel getMiterModel() {
		return miterModel;
	}
	
	public SpinnerNumberModel getWidthModel() {
		return widthModel;
	}
	
	@Override
	public void addListeners(ChangeListener c, ItemListener i){
		getWidthModel().addChangeListener(c);
		getCapBox().addItemListener(i);
		getJoinBox().addItemListener(i);
		getMiterModel().addChangeListener(c);
		getDashField().addChangeListener(c);
		getDashPhaseModel().addChangeListener(c);		
	}
	@Override
	public LineStyleElement getStroke(){
		return new BasicLineStyle(new BasicStroke(
				widthModel.getNumber().floatValue(), 
				((Integer) capBox.getSelectedItem()).intValue(), 
				((Integer) joinBox.getSelectedItem()).intValue(), 
				miterModel.getNumber().floatValue(), 
				dashField.getValues(), 
				dashPhaseModel.getNumber().floatValue()));
	}
	
	@Override
	public void setStroke(LineStyleElement s){
		// A null style greys out every row but leaves its values as they were.
		if(s==null){
			setRowsEnabled(false);
			return;
		}
		if(s instanceof BasicLineStyle){
			setRowsEnabled(true);
			// Reads the stroke given by getBasicStroke(1) and copies its six parameters into the
			// matching controls.
			final BasicStroke stroke= ((BasicLineStyle)s).getBasicStroke(1);
			widthModel.setValue(new Float(stroke.getLineWidth()));
			capBox.setSelectedItem(new Integer(stroke.getEndCap()));
			joinBox.setSelectedItem(new Integer(stroke.getLineJoin()));
			miterModel.setValue(new Float(stroke.getMiterLimit()));
			dashField.setValues(stroke.getDashArray());
			dashPhaseModel.setValue(new Float(stroke.getDashPhase()));
		}
		else{
			// Any other style type is only logged; values and enabled state stay unchanged.
			Logger.error("not handle " + s);
		}
	}
	
	private void setRowsEnabled(boolean value){
		widthSpinner.setEnabled(value);
		capBox.setEnabled(value);
		joinBox.setEnabled(value);
		miterSpinner.setEnabled(value);
		dashField.setEnabled(value);
		dashPhaseSpinner.setEnabled(value);
	}
}
