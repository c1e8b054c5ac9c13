package app.diagram2;

import app.propertyeditor.PropertyPanel;

/**
 * The type Pinless connector properties.
 */
public class PinlessConnectorProperties extends ConnectorProperties {
	/**
     * Instantiates a new Pinless connector properties.
     *
     * @param host the host
     */
    public PinlessConnectorProperties(PropertyPanel host) {
        super(host);
    }
	
	@Override
    protected boolean doHasValue(String key) {
        // Hiding "Pin" makes its group unavailable while From Point and To Point stay answered by
        // the superclass.
        if ("Pin".equals(key)) return false;
        return super.doHasValue(key);
	}
}
