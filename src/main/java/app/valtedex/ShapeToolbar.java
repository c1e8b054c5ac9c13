/*
 * Panel holding the library's toolbar with save, load and delete buttons, each driven by an action
 * that reaches the library through the shared library field. The buttons are kept in a list so
 * setButtonsEnabled can switch all of them while the panel shows its loading view.
 */
package app.valtedex;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import app.stencil.dialog2.UiFactory;

/**List of actions in the library toolbar */
public class ShapeToolbar extends JPanel {

	ShapeLibrary library;
	private List buttons = new ArrayList();
	
	public ShapeToolbar(ShapeLibrary library) {
		this.library = library;
		buildUI();
	}
	
	private void buildUI() {
		UiFactory factory = UiFactory.getInstance();

		Container toolbar = factory.createToolBar();

		this.buttons.add(createButton(factory, new SaveAction(this), toolbar));
		this.buttons.add(createButton(factory, new LoadAction(this), toolbar));
		this.buttons.add(createButton(factory, new DeleteAction(this), toolbar));
		
		setLayout(new BorderLayout());
		add(toolbar, BorderLayout.CENTER);
	}
	
	private JButton createButton(UiFactory factory, Action action, Container toolbar) {
		JButton button;
		button = factory.createToolBarButton();
		button.setAction(action);
		// Clears the text that setAction copied from the action name, leaving only the icon.
		button.setText("");
		toolbar.add(button);
		return button;
	}
	
	public void setButtonsEnabled(boolean b) {
		Iterator it = this.buttons.iterator();
		while(it.hasNext()) {
			JButton button = (JButton)it.next();
			button.setEnabled(b);
		}

	}
}
