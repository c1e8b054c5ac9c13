package app.diagram.settings;

import app.options2.OptionReader;
import app.preferences.LayoutPreferences3;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * This is the option reader for "DirectedTreeLayout" options. It writes into the layout
 * preferences taken from the registry.
 */
public class DirectedTreeLayoutSettingsReader extends OptionReader {

	public static final String DIRECTED_TREE_LAYOUT = "DirectedTreeLayout";
	public static final String MIN_LAYOUT_DISTANCE = "MinLayoutDistance";
	public static final String MIN_NODE_DISTANCE = "MinNodeDistance";
	public static final String ORIENTATION = "Orientation";
	public static final String PORT_STYLE = "PortStyle";
	public static final String ORTHOGONAL_EDGE_ROUTING = "OrthogonalEdgeRouting";


	/**
	 * Applies only when the root's name is "DirectedTreeLayout". Absent children or failed reads
	 * leave their preference unchanged.
	 */
	@Override
	public boolean apply(XmlElement rootElement, OptionsRegistry hub) {

		// If this is not the version of the root options element
		// which this reader applies to.
		if (! DIRECTED_TREE_LAYOUT.equals(rootElement.getAttribute("name")))

			// Return failure.
			return false;

		// Get the default layout preferences.
		LayoutPreferences3 prefs = hub.getDirectedTreeLayoutSettingModel();


		// Copy the sub elements to an array.
		XmlElement[] elements = new XmlElement[rootElement.getChildCount()];
		// The array is sized from the child count before iterating, so the iterator must not yield
		// more children than that count.
		Iterator it = rootElement.getChildren();
		if (it != null) {

			// Iterate over the sub elements
			// and copy them into memory.
			for (int i = 0; it.hasNext(); ++i) {

				// Get the next sub element.
				XmlElement element = (XmlElement) it.next();
				elements[i] = element;


			}

		}

		XmlElement element = null;
		// The value and option variables are shared by the int and byte reads below. Each read is
		// checked immediately, so nothing carries over.
		int value;
		byte option;

		// Read each element of this version
		// based on it's name to apply it to
		// the model.

		XmlElement minLayoutTag = super.findElement(MIN_LAYOUT_DISTANCE, elements);
		if (minLayoutTag != null) {

			value = super.readInt(minLayoutTag);
			if (super.lastReadSucceeded())
				prefs.setMinLayoutDistance(value);

		}

		XmlElement minNodeDistance = super.findElement(MIN_NODE_DISTANCE, elements);
		if (minNodeDistance != null) {

			value = super.readInt(minNodeDistance);
			if (super.lastReadSucceeded())
				prefs.setMinNodeDistance(value);
			
		}
		XmlElement byteValue = super.findElement(ORIENTATION, elements);
		if (byteValue != null) {

			// The orientation byte is stored without a range check.
			option = super.readByte(byteValue);
			if (super.lastReadSucceeded())
				prefs.setOrientation(option);

		}

		XmlElement portStyle = super.findElement(PORT_STYLE , elements);
		if (portStyle != null) {

			// Only 0, 1 and 2 are accepted. Any other byte is ignored and the current port style
			// stays.
			option = super.readByte(portStyle);
			if (super.lastReadSucceeded())
				if (option == 0)
					prefs.setPortStyle((byte) 0);
				else if (option == 1)
					prefs.setPortStyle((byte) 1);
				else if (option == 2)
					prefs.setPortStyle((byte) 2);

		}

		XmlElement orthogonalEdgeRouting = super.findElement(ORTHOGONAL_EDGE_ROUTING, elements);
		if (orthogonalEdgeRouting != null) {

			// Edge routing is read inside a helper that logs failures, so the method still returns
			// true.
			applyOrthogonalEdgeRouting(orthogonalEdgeRouting, prefs);

		}

		return true;

	}

	/**
	 * Converts the stored boolean to an edge routing style: true gives 1 and false gives 0. A
	 * failed read leaves the style untouched, and exceptions are logged rather than thrown.
	 */
	private void applyOrthogonalEdgeRouting(XmlElement element, LayoutPreferences3 prefs) {
		
		try {
			
			boolean enable = super.readBoolean(element);
			if (super.lastReadSucceeded()) {
				
				if (enable)
					prefs.setEdgeRoutingStyle((byte) 1);
				else
					prefs.setEdgeRoutingStyle((byte) 0);
				
			}
			
		} catch (Exception ex) {
			
			Logger.log(ex);
			
		}
		
	}
}
