package diagram.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.diagram.target.Project2;

/** Displays a modal dialog window in which the user can enter in the name and description 
 * of the task template. A Template object is passed to the dialog so that it can store the name and description 
 * in the Template object when the "OK" button has been pressed.
 */

public class TemplateDetailsDialog implements ActionListener {
	/**
	 * Codes returned by showDialog; OK_CODE is set only when OK is pressed.
	 */
	public static final char CANCEL_CODE = 'c';
	public static final char OK_CODE = 'o';
	
	//dialog
	private Component parent = null;
	
	//GUI components
	private Project2 template = null;
	private JLabel nameLabel = new JLabel("Name:");
	private JLabel descriptionLabel = new JLabel("Description:");
	private JTextField nameField = new JTextField();
	private JTextArea descriptionArea = new JTextArea();
	private JButton okButton = new JButton("OK");
	private JButton cancelButton = new JButton("Cancel");
	private JDialog dialog = null;
	
	//the buttons code
	private char result = CANCEL_CODE;//defaults at "cancel"
	
	/** Sets the Template object that this dialog will use. The dialog lets the user enter a name and description,
	 *  which are stored in the Template object.
	 * @param template The Template object whos name and description will be set by the user.
	 */
	public TemplateDetailsDialog(Component parent, Project2 template) {
		//get the template object to use
		this.template = template;
		this.parent = parent;
	
	}
	
	/**
	 * Blocks until the modal dialog closes and returns OK_CODE or CANCEL_CODE; closing the window
	 * any other way keeps the cancel default.
	 */
	public char showDialog() {
		
		//Create the dialog window
		Container container = SwingUtilities.getAncestorOfClass(Frame.class, parent);
		
		// getAncestorOfClass is asked only for a Frame, so the Dialog branch cannot be reached as
		// written.
		if(container == null)
			dialog = new JDialog((Frame)null, true);
		else if(container instanceof Frame)
			dialog = new JDialog((Frame)container, true);
		else if(container instanceof Dialog)
			dialog = new JDialog((Dialog)container, true);
		
		dialog.setBounds(0,0, 450, 350);
		dialog.setResizable(false);//do no allow resizing
		
		container = dialog.getContentPane();//retrieve the content pane of the dialog
		// A null layout, so every component below relies on its explicit setBounds.
		container.setLayout(null);
		
		//set the locations of the components
		nameLabel.setBounds(25, 10, 100, 30);
		container.add(nameLabel);
		
		descriptionLabel.setBounds(25, 50, 100, 30);
		container.add(descriptionLabel);
		
		nameField.setBounds(125, 10, 300, 30);
		container.add(nameField);
		
		descriptionArea.setBounds(125, 50, 300, 200);
		container.add(descriptionArea);
		
		okButton.setBounds(125, 260, 100, 30);
		okButton.addActionListener(this);
		container.add(okButton);
		
		cancelButton.setBounds(250, 260, 100, 30);
		cancelButton.addActionListener(this);
		container.add(cancelButton);
		
		dialog.setTitle("Diagram Template Details");
		dialog.show();
		return result;
	}

	/**
	 * The description text goes into the template's type field.
	 */
	public void actionPerformed(ActionEvent event) {
		if(event.getSource().equals(okButton)) {
			//set the name and description
			template.setName(nameField.getText());
			template.setType(descriptionArea.getText());
			dialog.dispose();
			// result is set after dispose; showDialog reads it only after the modal show returns.
			result = OK_CODE;
		}
		else if(event.getSource().equals(cancelButton)) {
			dialog.dispose();
			result = CANCEL_CODE;
		}
	}
}
