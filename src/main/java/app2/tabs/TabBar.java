package app2.tabs;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The row of buttons in a pane's header that switch between its views; a field that edits a name
 * and the component at the end of the row (the path of what is shown) follow the buttons.
 */
public class TabBar implements app.labels.LabelContext {

	private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final List<TabButton> buttons = new ArrayList<TabButton>();
	private Component trailing;

	public JComponent getComponent() {
		return panel;
	}

	public void addButton(TabButton button) {
		buttons.add(button);
		panel.add(button, buttons.size() - 1);
		panel.revalidate();
	}

	/** Shows the component at the end of the row, in place of the one shown before. */
	public void setTrailingComponent(Component component) {
		if (trailing != null) {
			panel.remove(trailing);
		}
		trailing = component;
		if (component != null) {
			panel.add(component);
		}
		panel.revalidate();
	}

	/** Adds an edit field after the buttons, before the component at the end. */
	public void addEditField(Component field) {
		panel.add(field, buttons.size());
		panel.revalidate();
		panel.repaint();
	}

	public void removeEditField(Component field) {
		panel.remove(field);
		panel.revalidate();
		panel.repaint();
	}

	public void deselectAll() {
		for (TabButton button : buttons) {
			button.setActive(false);
		}
	}
}
