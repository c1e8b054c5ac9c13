package app.diagram5;

import java.util.HashMap;

/**
 * A class for caching swing components.
 */
public class ComponentCache {

	
	//
	// Instance
	//

	
	private HashMap labelMap;
	private HashMap textMap;

	
	//
	// Ownership
	//


	final CellRendererFactory owner;

	
	/**
	 * The single constructor.
	 */
	protected ComponentCache(final CellRendererFactory i_owner) {
		super();

		owner = i_owner;
	}

	
	//
	// labelMap
	//


	/**
	 * Set the labelMap.
	 */

	protected void setLabelMap(final HashMap value) {
		labelMap = value;
	}


	
	/**
	 * Get the labelMap, creating it if requested.
	 */
	protected HashMap getLabelMap(final boolean ensure) {
		if (labelMap == null && ensure) {
			setLabelMap(new HashMap());
		}
		return labelMap;
	}


	
	/**
	 * Add or remove the label of a node.
	 */
	protected void setLabel(final EditorNode node, final AutoSizeHtmlLabel value) {
		if (node != null) {
			//Add or remove label
			if (value != null) {
				// A non-null value adds or replaces the label cached for the node; a null value
				// removes it.
				getLabelMap(true).put(node, value);
			} else {
				final HashMap map = getLabelMap(false);
				if (map != null) {
					// The map is dropped once its last entry goes, so an empty cache holds no map;
					// getLabelMap(false) may then return null.
					if (map.remove(node) != null && map.isEmpty()) {
						setLabelMap((HashMap) null);
					}
				}
			}
		}
	}



	/**
	 * Get the label of a node, creating it if needed.
	 */
	public AutoSizeHtmlLabel getLabel(final EditorNode node) {
		if (node != null) {				
			// Getting a label always creates the map and caches a new label, so a lookup never
			// returns null for a non-null node.
			final HashMap map = getLabelMap(true);
			AutoSizeHtmlLabel result = (AutoSizeHtmlLabel) map.get(node);
			if (result == null) {
				//Create a new label
				result = new AutoSizeHtmlLabel(owner);
				//Cache the label
				map.put(node, result);
			}
			return result;
		}
		return null;
	}

	
	//
	// textMap
	//


	/**
	 * Set the textMap.
	 */

	protected void setTextMap(final HashMap value) {
		textMap = value;
	}


	
	/**
	 * Get the textMap, creating it if requested.
	 */
	protected HashMap getTextMap(final boolean ensure) {
		if (textMap == null && ensure) {
			setTextMap(new HashMap());
		}
		return textMap;
	}


	
	/**
	 * Add or remove the text label of a node.
	 */
	protected void setText(final EditorNode node, final HtmlLabel value) {
		if (node != null) {
			//Add or remove text
			if (value != null) {
				getTextMap(true).put(node, value);
			} else {
				final HashMap map = getTextMap(false);
				if (map != null) {
					// The map is dropped once its last entry goes, so getTextMap(false) may return
					// null afterwards.
					if (map.remove(node) != null && map.isEmpty()) {
						setTextMap((HashMap) null);
						return;
					}
				}
			}
		}
	}



	/**
	 * Get the text label of a node, creating it if needed.
	 */
	public HtmlLabel getText(final EditorNode node) {
		if (node != null) {				
			// As with getLabel, a lookup creates and caches a label for every non-null node it is
			// asked about.
			final HashMap map = getTextMap(true);
			HtmlLabel result = (HtmlLabel) map.get(node);
			if (result == null) {
				//Create a new label
				result = new HtmlLabel(owner);
				//Cache the label
				map.put(node, result);
			}
			return result;
		}
		return null;
	}


}
