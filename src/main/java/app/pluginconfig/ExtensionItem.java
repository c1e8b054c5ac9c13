package app.pluginconfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One action set of a plug-in: the bars, buttons, commands and separators it contributes, in the
 * order the plug-in gives them.
 */
public class ExtensionItem {

	private final Node2[] elements;

	public ExtensionItem(Node2[] elements) {
		this.elements = elements.clone();
	}

	public Object[] getElements() {
		return elements.clone();
	}

	public Object[] getItems() {
		return getElements();
	}

	public List<Node2> getNodes() {
		return Arrays.asList(elements);
	}

	/** The menus and drop-down buttons of the set. */
	public ButtonConfig[] getButtons() {
		List<ButtonConfig> buttons = new ArrayList<ButtonConfig>();
		for (Node2 element : elements) {
			if (element instanceof ButtonConfig) {
				buttons.add((ButtonConfig) element);
			}
		}
		return buttons.toArray(new ButtonConfig[buttons.size()]);
	}
}
