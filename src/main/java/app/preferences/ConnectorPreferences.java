/*
 * Holds three connector settings, a minimal distance and two on/off flags, each starting from its
 * DEFAULT constant, and persists them as child elements that carry a single value attribute. Each
 * setter stores the new value and fires a property-change event under its KEY constant with the
 * old and new value. readFrom looks up each element by the same key writeTo uses and assigns the
 * field directly, so loading fires no events, and a missing element leaves that field as it was.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

public class ConnectorPreferences
    extends
        XmlBoundBean {
    public static final double DEFAULT_MINIMAL_DISTANCE = 10.000000;

    public static final String KEY_MINIMAL_DISTANCE = "MinimalDistance";

    public static final boolean DEFAULT_ROUTING_ALL = false;

    public static final String KEY_ROUTING_ALL = "RoutingAll";

    public static final boolean DEFAULT_USING_BENDS = false;

    public static final String KEY_USING_BENDS = "UsingBends";

    private double minimalDistance = DEFAULT_MINIMAL_DISTANCE;

    private boolean routingAll = DEFAULT_ROUTING_ALL;

    private boolean usingBends = DEFAULT_USING_BENDS;

    public void setMinimalDistance(double val) {
        double old = minimalDistance;
        minimalDistance = val;
        // The doubles are wrapped in Double objects here, while the boolean setters pass their
        // primitive values as they are.
        firePropertyChange(KEY_MINIMAL_DISTANCE, new Double(old), new Double(val));
    }

    public double getMinimalDistance() {
        return minimalDistance;
    }

    public void setRoutingAll(boolean val) {
        boolean old = routingAll;
        routingAll = val;
        firePropertyChange(KEY_ROUTING_ALL, old, val);
    }

    public boolean getRoutingAll() {
        return routingAll;
    }

    public void setUsingBends(boolean val) {
        boolean old = usingBends;
        usingBends = val;
        firePropertyChange(KEY_USING_BENDS, old, val);
    }

    public boolean getUsingBends() {
        return usingBends;
    }
    
    /**
     * Writes all three elements in a fixed order on every call, whether or not a value differs
     * from its default.
     */
    @Override
    public void writeTo(XmlElement dom) {
        // double

        double valminimalDistance = minimalDistance;

        XmlElement elminimalDistance =
            dom.addChild(KEY_MINIMAL_DISTANCE);
        elminimalDistance.setAttribute("value", valminimalDistance);

        // boolean
        boolean valroutingAll = routingAll;

        XmlElement elroutingAll =
            dom.addChild(KEY_ROUTING_ALL);
        elroutingAll.setAttribute("value", valroutingAll);

        // boolean
        boolean valusingBends = usingBends;

        XmlElement elusingBends =
            dom.addChild(KEY_USING_BENDS);
        elusingBends.setAttribute("value", valusingBends);
    }
    
    @Override
    public void readFrom(XmlElement dom) {
        // double
        double valminimalDistance = minimalDistance;

        // The current field is passed as the attribute fallback and is also what stays when the
        // element is absent, so a partial element tree changes only the settings it names.
        XmlElement elminimalDistance = dom.getChild(KEY_MINIMAL_DISTANCE, 0);

        if (elminimalDistance != null) {
            valminimalDistance = elminimalDistance.getAttribute("value", minimalDistance);
        }

        minimalDistance = valminimalDistance;

        // boolean
        boolean valroutingAll = routingAll;

        XmlElement elroutingAll = dom.getChild(KEY_ROUTING_ALL, 0);

        if (elroutingAll != null) {
            valroutingAll = elroutingAll.getAttribute("value", routingAll);
        }

        routingAll = valroutingAll;

        // boolean
        boolean valusingBends = usingBends;

        XmlElement elusingBends = dom.getChild(KEY_USING_BENDS, 0);

        if (elusingBends != null) {
            valusingBends = elusingBends.getAttribute("value", usingBends);
        }

        usingBends = valusingBends;
    }
    
}
