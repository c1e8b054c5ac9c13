package app.options;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JPanel;

import app.stencil.dialog2.UiFactory;
import app.util.UiScale;

/**
 * Shows one OptionPanel at a time below a name header, with a right margin of 15 scaled units.
 */
public class OptionHostPanel extends JPanel {

	private OptionPanel current; 
	private JPanel host;  
	private JPanel wrapper;  
	private NamePreview preview;

	public OptionHostPanel() { 
		build();
	}
	//build UI
	private void build() { 
		host = new JPanel(new BorderLayout()); 
		wrapper = new JPanel();
		wrapper.setLayout(new BorderLayout()); 
		wrapper.add(host, BorderLayout.CENTER);

		JPanel cont = new JPanel(new BorderLayout());
		cont.add(createHeader(), BorderLayout.NORTH); 
		cont.add(wrapper, BorderLayout.CENTER);

		setLayout(new BorderLayout()); 
		add(UiFactory.getInstance().createMarginPanel(
				0, 0, 0, scale(15), cont));
	}// end method
	
	private Component createHeader() {
		preview = new NamePreview();
		JPanel header = new JPanel();
		header.setLayout(new BorderLayout());  
		//vertical space below the name preview 
		header.add(Box.createVerticalStrut(scale(6)), BorderLayout.SOUTH);     
		header.add(preview, BorderLayout.CENTER); 
		return header;  
	} 
	//scale value by the users current scale.
	private static int scale(int i){
		UiScale scale = UiScale.getInstance();
		return scale.scale(i); 
	} 
	
	public OptionPanel getCurrent() {
		return current;
	}  
	//sets the current panel into the host and update the UI. 
	//update the preview name.
	public void setCurrent(OptionPanel current) {
		this.current = current;
		host.removeAll();  
		host.add(this.current);
		updateUI();  
		preview.setText(this.current.getName());
	} 
}//end class
