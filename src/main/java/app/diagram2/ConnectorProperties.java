/*
 * Supplies the property-sheet entries for a connector: background and foreground colour, font,
 * connector style and a Pin group holding the From Point and To Point flags. Each of the get, set
 * and has methods first asks the element-level superclass and falls back to the connector keys
 * only when that gives no answer. createViewDescriptors and describeProperties build the same view
 * entries in the same order, one as table descriptors and one as live properties. A key added to
 * one of them should therefore also be added to the other and to the three value methods.
 */
package app.diagram2;

import java.util.ArrayList;
import java.util.List;

import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;
import app.ui.property.ConnectorStyleChoice;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import model.property.DefinitionStyle;

/**
 * The type Connector properties.
 */
public class ConnectorProperties extends ElementProperties {
	/**
     * Instantiates a new Connector properties.
     *
     * @param host the host
     */
    public ConnectorProperties(PropertyPanel host) {
        super(host);
    }

	/**
     * Gets connector.
     *
     * @return the connector
     */
    protected final Connector getConnector() {
		// The cast assumes this source was attached to a Connector; attaching any other element
		// makes every connector method throw ClassCastException.
		return (Connector) getElement();
	}
	
	@Override
    protected Object doGetValue(String key) {
		Connector conn = getConnector();
		// A non-null result from the superclass (name, parent or model properties) is returned
		// before any connector key is checked, so such a key shadows a connector key of the same
		// name.
		Object result = super.doGetValue(key);
		if (result != null) return result;
        if ("Background".equals(key)) {
			return new DefinitionStyle(conn, conn.getBackgroundColor(), "background");
		}
        else if ("Foreground".equals(key)) {
			return new DefinitionStyle(conn, conn.getForegroundColor(), "foreground");
		}
        else if ("Font".equals(key)) {
			return conn.getFont();
		}
	    else if ("Connector style".equals(key)) {
	        return new ConnectorStyleChoice(conn);
	    }
        else if ("From Point".equals(key)) {
            // Only a point style of exactly 2 reads as true; any other style, including the 1
            // written by doSetValue, reads as false.
            if (conn.getFromPointStyle() == 2) return Boolean.TRUE;
            else return Boolean.FALSE;
        }
        else if ("To Point".equals(key)) {
            if (conn.getToPointStyle() == 2) return Boolean.TRUE;
            else return Boolean.FALSE;
        }
        else return null;
	}
	
	@Override
    protected boolean doSetValue(String key, Object value) {
		Connector conn = getConnector();
		// A key the superclass handled is not looked at again here.
		if (super.doSetValue(key, value)) {
			return true;
		}
        // Colors and font are accepted here without a change
        if ("Background".equals(key)) {
		}
        else if ("Foreground".equals(key)) {
		}
        else if ("Font".equals(key)) {
		}
        else if ("Connector style".equals(key)) {
             // The value is cast to String, so any other type throws ClassCastException; a fresh
             // chooser bound to the connector applies the selection.
             new ConnectorStyleChoice(conn).setValue((String) value);
        }
        else if ("From Point".equals(key)) {
            // The value must be a non-null Boolean. True stores style 2 and false stores style 1,
            // so reading and then writing back a style other than 1 or 2 turns it into 1.
            if (((Boolean) value).booleanValue()) conn.setFromPointStyle(2);
            else conn.setFromPointStyle(1);
        }
        else if ("To Point".equals(key)) {
            if (((Boolean) value).booleanValue()) conn.setToPointStyle(2);
            else conn.setToPointStyle(1);
        }
        else return false;
		// Every recognised connector key reports success, including the three colour and font keys
		// that change nothing; unknown keys returned false above.
		return true;
	}
	
	@Override
    protected boolean doHasValue(String key) {
		if (super.doHasValue(key)) return true;
        if ("Background".equals(key)) return true;
        if ("Foreground".equals(key)) return true;
        if ("Font".equals(key)) return true;
        if ("Connector style".equals(key)) return true;
        // Pin names the group; doGetValue has no branch for it and returns null.
        if ("Pin".equals(key)) return true;
        if ("From Point".equals(key)) return true;
        if ("To Point".equals(key)) return true;
        else return false;
	}
	
	@Override
    protected PropertyEntry[] createViewDescriptors() {
		DiagramElement elem = getElement();
		List descs = new ArrayList();
		if (elem.isColorEnabled()) {
	        descs.add(new PropertyEntry("Background", "ConnectorBackgroundColor"));
		}
        // Foreground is added even when colour is disabled, and it uses the same editor type as
        // Background.
        descs.add(new PropertyEntry("Foreground", "ConnectorBackgroundColor"));
		if (elem.isFontEnabled()) {
	        descs.add(new PropertyEntry("Font", "ElementFont"));
		}
        if (hasConnectorStyle()) {
	        descs.add(new PropertyEntry("Connector style", "StringSelection"));
        }
        // The Pin group is always present and nests the two Boolean entries, matching the group
        // built in describeProperties.
        descs.add(new PropertyEntry("Pin", "Group", new PropertyEntry[]{
            new PropertyEntry("From Point", "Boolean"),
            new PropertyEntry("To Point", "Boolean")
        }));

	    return (PropertyEntry[]) descs.toArray(new PropertyEntry[descs.size()]);
	}

	@Override
    protected void describeProperties(ParentProperty cat) {		
		DiagramElement elem = getElement();
		PropertyFactory fact = PropertyFactory.getInstance();
		if (elem.isColorEnabled()) {
	        fact.createProperty(cat, "Background", "", "ConnectorBackgroundColor");
		}
        fact.createProperty(cat, "Foreground", "", "ConnectorBackgroundColor");
		if (elem.isFontEnabled()) {
	        fact.createProperty(cat, "Font", "", "ElementFont");
		}
        if (hasConnectorStyle()) {
	        fact.createProperty(cat, "Connector style", "", "StringSelection");
        }
        // The factory result is cast to ParentProperty; when it is null the two pin children are
        // not created.
        ParentProperty pin = (ParentProperty) fact.createProperty(cat, "Pin", "", "Group");
        if (pin != null) {
            fact.createProperty(pin, "From Point", "", "Boolean");
            fact.createProperty(pin, "To Point", "", "Boolean");
        }
	}

	/**
     * Has connector style boolean.
     *
     * @return the boolean
     */
    protected boolean hasConnectorStyle() {
        // The style entry always appears here; a subclass can override this to leave it out of
        // both the descriptor table and the live properties.
        return true;
    }
}
