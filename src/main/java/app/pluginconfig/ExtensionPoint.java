package app.pluginconfig;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The menu and tool bar extensions of one plug-in: its action sets.
 */
public class ExtensionPoint implements Iterable<ExtensionItem> {

	private final List<ExtensionItem> extensions;

	public ExtensionPoint(ExtensionItem[] extensions) {
		this.extensions = Arrays.asList(extensions.clone());
	}

	public Iterator<ExtensionItem> iterator() {
		return extensions.iterator();
	}

	public Iterator<ExtensionItem> items() {
		return iterator();
	}

	public List<ExtensionItem> getExtensions() {
		return extensions;
	}

	public ExtensionItem[] getExtensionItems() {
		return extensions.toArray(new ExtensionItem[extensions.size()]);
	}
}
