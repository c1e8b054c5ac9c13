package app2.storyboard;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.model.ModelElement3;

/** Shows a scenario of a storyboard by its name. */
public class StoryboardRenderer extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focused) {
		Object shown = value instanceof ModelElement3 ? ((ModelElement3) value).getName() : value;
		return super.getListCellRendererComponent(list, shown, index, selected, focused);
	}
}
