/*
 * Holds the edge-routing settings: booleans for switches, doubles for a ratio and a cost, ints for
 * capacities, spacing and distances, a Point grid origin and two byte codes for style and sphere
 * of action. Every setter records the old value, stores the new one and fires a property-change
 * event under the field's KEY constant, with primitive numbers boxed for the event. writeTo emits
 * one child element per setting, named by its key and carrying a value attribute. readFrom looks
 * each key up again and falls back to the current field when an element is missing. Only
 * setRoutingStyle checks its argument, logging codes other than 0, 1 and 2.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import java.awt.Point;
import app.util.Logger;
import app.xml.XmlElement;

public class RoutingPreferences
    extends
        XmlBoundBean {
    public static final boolean DEFAULT_BAD_ORTHOGONAL = true;

    public static final String KEY_BAD_ORTHOGONAL = "BadOrthogonal";

    public static final double DEFAULT_CENTER_TO_SPACE_RATIO = 0.500000;

    public static final String KEY_CENTER_TO_SPACE_RATIO =
        "CenterToSpaceRatio";

    public static final boolean DEFAULT_COUPLED_DISTANCES = true;

    public static final String KEY_COUPLED_DISTANCES = "CoupledDistances";

    public static final double DEFAULT_CROSSING_COST = 0.000000;

    public static final String KEY_CROSSING_COST = "CrossingCost";

    /**
     * The capacity and its enabled flag are separate fields with separate keys; setting one
     * neither reads nor changes the other.
     */
    public static final int DEFAULT_CUSTOM_BORDER_CAPACITY = 5;

    public static final String KEY_CUSTOM_BORDER_CAPACITY =
        "CustomBorderCapacity";

    public static final boolean DEFAULT_CUSTOM_BORDER_CAPACITY_ENABLED =
        false;

    public static final String KEY_CUSTOM_BORDER_CAPACITY_ENABLED =
        "CustomBorderCapacityEnabled";

    public static final Point DEFAULT_GRID_ORIGIN = new Point(0, 0);

    public static final String KEY_GRID_ORIGIN = "GridOrigin";

    public static final boolean DEFAULT_GRID_ROUTING_ENABLED = false;

    public static final String KEY_GRID_ROUTING_ENABLED = "GridRoutingEnabled";

    public static final int DEFAULT_GRID_SPACING = 2;

    public static final String KEY_GRID_SPACING = "GridSpacing";

    public static final boolean DEFAULT_INNER_PORTS_ENABLED = false;

    public static final String KEY_INNER_PORTS_ENABLED = "InnerPortsEnabled";

    public static final boolean DEFAULT_LOCAL_CROSSING_MINIMIZATION_ENABLED =
        true;

    public static final String KEY_LOCAL_CROSSING_MINIMIZATION_ENABLED =
        "LocalCrossingMinimizationEnabled";

    public static final int DEFAULT_MINIMUM_DISTANCE = 10;

    public static final String KEY_MINIMUM_DISTANCE = "MinimumDistance";

    public static final int DEFAULT_MINIMUM_DISTANCE_TO_NODE = 10;

    public static final String KEY_MINIMUM_DISTANCE_TO_NODE =
        "MinimumDistanceToNode";

    public static final boolean DEFAULT_REROUTING_ENABLED = false;

    public static final String KEY_REROUTING_ENABLED = "ReroutingEnabled";

    /**
     * Style codes 0, 1 and 2 are the values setRoutingStyle accepts without logging, and they are
     * persisted as numbers rather than names.
     */
    public static final byte ROUTING_STYLE_ORTHOGONAL = 0;

    public static final byte ROUTING_STYLE_POLYLINE = 1;

    public static final byte ROUTING_STYLE_SPLINE = 2;

    public static final byte DEFAULT_ROUTING_STYLE =
        ROUTING_STYLE_SPLINE;

    public static final String KEY_ROUTING_STYLE = "RoutingStyle";

    public static final byte DEFAULT_SPHERE_OF_ACTION = 0;

    public static final String KEY_SPHERE_OF_ACTION = "SphereOfAction";

    /**
     * Each field starts at its DEFAULT constant, so writeTo on a fresh object reproduces the
     * defaults, and readFrom on an element with none of these children changes nothing.
     */
    private boolean badOrthogonal = DEFAULT_BAD_ORTHOGONAL;

    private double centerToSpaceRatio = DEFAULT_CENTER_TO_SPACE_RATIO;

    private boolean coupledDistances = DEFAULT_COUPLED_DISTANCES;

    private double crossingCost = DEFAULT_CROSSING_COST;

    private int customBorderCapacity = DEFAULT_CUSTOM_BORDER_CAPACITY;

    private boolean customBorderCapacityEnabled =
        DEFAULT_CUSTOM_BORDER_CAPACITY_ENABLED;

    /**
     * Starts as the shared DEFAULT_GRID_ORIGIN instance; setGridOrigin and getGridOrigin pass
     * Point references through without copying them.
     */
    private Point gridOrigin = DEFAULT_GRID_ORIGIN;

    private boolean gridRoutingEnabled = DEFAULT_GRID_ROUTING_ENABLED;

    private int gridSpacing = DEFAULT_GRID_SPACING;

    private boolean innerPortsEnabled = DEFAULT_INNER_PORTS_ENABLED;

    private boolean localCrossingMinimizationEnabled =
        DEFAULT_LOCAL_CROSSING_MINIMIZATION_ENABLED;

    private int minimumDistance = DEFAULT_MINIMUM_DISTANCE;

    private int minimumDistanceToNode = DEFAULT_MINIMUM_DISTANCE_TO_NODE;

    private boolean reroutingEnabled = DEFAULT_REROUTING_ENABLED;

    private byte routingStyle = DEFAULT_ROUTING_STYLE;

    private byte sphereOfAction = DEFAULT_SPHERE_OF_ACTION;

    /**
     * Boolean setters such as this one pass primitive old and new values to firePropertyChange,
     * while the numeric setters box theirs as Double, Integer or Byte.
     */
    public void setBadOrthogonal(boolean val) {
        boolean old = badOrthogonal;
        badOrthogonal = val;
        firePropertyChange(KEY_BAD_ORTHOGONAL, old, val);
    }

    public boolean getBadOrthogonal() {
        return badOrthogonal;
    }

    public void setCenterToSpaceRatio(double val) {
        double old = centerToSpaceRatio;
        centerToSpaceRatio = val;
        firePropertyChange(KEY_CENTER_TO_SPACE_RATIO, new Double(old), new Double(val));
    }

    public double getCenterToSpaceRatio() {
        return centerToSpaceRatio;
    }

    public void setCoupledDistances(boolean val) {
        boolean old = coupledDistances;
        coupledDistances = val;
        firePropertyChange(KEY_COUPLED_DISTANCES, old, val);
    }

    public boolean getCoupledDistances() {
        return coupledDistances;
    }

    public void setCrossingCost(double val) {
        double old = crossingCost;
        crossingCost = val;
        firePropertyChange(KEY_CROSSING_COST, new Double(old), new Double(val));
    }

    public double getCrossingCost() {
        return crossingCost;
    }

    public void setCustomBorderCapacity(int val) {
        int old = customBorderCapacity;
        customBorderCapacity = val;
        // Ints are boxed as Integer for the event; raising the capacity from the default 5 to 8
        // fires an old value of 5 and a new value of 8.
        firePropertyChange(KEY_CUSTOM_BORDER_CAPACITY, new Integer(old), new Integer(val));
    }

    public int getCustomBorderCapacity() {
        return customBorderCapacity;
    }

    public void setCustomBorderCapacityEnabled(boolean val) {
        boolean old = customBorderCapacityEnabled;
        customBorderCapacityEnabled = val;
        firePropertyChange(KEY_CUSTOM_BORDER_CAPACITY_ENABLED, old, val);
    }

    public boolean getCustomBorderCapacityEnabled() {
        return customBorderCapacityEnabled;
    }

    /**
     * Only the reference is swapped: the event's old and new values are the Point objects
     * themselves, and a null argument is stored as given.
     */
    public void setGridOrigin(Point val) {
        Point old = gridOrigin;
        gridOrigin = val;
        firePropertyChange(KEY_GRID_ORIGIN, old, val);
    }

    /**
     * Returns the stored Point reference itself, not a copy.
     */
    public Point getGridOrigin() {
        return gridOrigin;
    }

    public void setGridRoutingEnabled(boolean val) {
        boolean old = gridRoutingEnabled;
        gridRoutingEnabled = val;
        firePropertyChange(KEY_GRID_ROUTING_ENABLED, old, val);
    }

    public boolean getGridRoutingEnabled() {
        return gridRoutingEnabled;
    }

    public void setGridSpacing(int val) {
        int old = gridSpacing;
        gridSpacing = val;
        firePropertyChange(KEY_GRID_SPACING, new Integer(old), new Integer(val));
    }

    public int getGridSpacing() {
        return gridSpacing;
    }

    public void setInnerPortsEnabled(boolean val) {
        boolean old = innerPortsEnabled;
        innerPortsEnabled = val;
        firePropertyChange(KEY_INNER_PORTS_ENABLED, old, val);
    }

    public boolean getInnerPortsEnabled() {
        return innerPortsEnabled;
    }

    public void setLocalCrossingMinimizationEnabled(boolean val) {
        boolean old = localCrossingMinimizationEnabled;
        localCrossingMinimizationEnabled = val;
        firePropertyChange(KEY_LOCAL_CROSSING_MINIMIZATION_ENABLED, old, val);
    }

    public boolean getLocalCrossingMinimizationEnabled() {
        return localCrossingMinimizationEnabled;
    }

    public void setMinimumDistance(int val) {
        int old = minimumDistance;
        minimumDistance = val;
        firePropertyChange(KEY_MINIMUM_DISTANCE, new Integer(old), new Integer(val));
    }

    public int getMinimumDistance() {
        return minimumDistance;
    }

    public void setMinimumDistanceToNode(int val) {
        int old = minimumDistanceToNode;
        minimumDistanceToNode = val;
        firePropertyChange(KEY_MINIMUM_DISTANCE_TO_NODE, new Integer(old), new Integer(val));
    }

    public int getMinimumDistanceToNode() {
        return minimumDistanceToNode;
    }

    public void setReroutingEnabled(boolean val) {
        boolean old = reroutingEnabled;
        reroutingEnabled = val;
        firePropertyChange(KEY_REROUTING_ENABLED, old, val);
    }

    public boolean getReroutingEnabled() {
        return reroutingEnabled;
    }

    /**
     * The new style is stored and announced before validation, so an unknown code such as 7 is
     * still kept and afterwards only logged.
     */
    public void setRoutingStyle(byte val) {
        byte old = routingStyle;
        routingStyle = val;
        firePropertyChange(KEY_ROUTING_STYLE, new Byte(old), new Byte(val));
        
        // found becomes true only when val is 0, 1 or 2, the values of the ROUTING_STYLE
        // constants.
        boolean found = false;
        found |= (0 == val);
        found |= (1 == val);
        found |= (2 == val);
        found |= (2 == val);
        
        if (!found)
            Logger.error("unknown setting on VPPreference: "+this+".RoutingStyle");
    }

    public byte getRoutingStyle() {
        return routingStyle;
    }

    /**
     * Unlike setRoutingStyle, no range check runs here, so any byte is kept without logging.
     */
    public void setSphereOfAction(byte val) {
        byte old = sphereOfAction;
        sphereOfAction = val;
        firePropertyChange(KEY_SPHERE_OF_ACTION, new Byte(old), new Byte(val));
    }

    public byte getSphereOfAction() {
        return sphereOfAction;
    }

    /**
     * Writes all sixteen settings in declaration order, each as its own child element, whether or
     * not a value equals its default.
     */
    @Override
    public void writeTo(XmlElement dom) {
        // boolean
        boolean valbadOrthogonal = badOrthogonal;

        XmlElement elbadOrthogonal =
            dom.addChild(KEY_BAD_ORTHOGONAL);
        elbadOrthogonal.setAttribute("value", valbadOrthogonal);

        // double

        double valcenterToSpaceRatio = centerToSpaceRatio;

        XmlElement elcenterToSpaceRatio =
            dom.addChild(KEY_CENTER_TO_SPACE_RATIO);
        // Doubles use the plain setAttribute overload while ints go through setIntAttribute;
        // readFrom mirrors this by reading doubles with getAttribute and ints with
        // getIntAttribute.
        elcenterToSpaceRatio.setAttribute("value", valcenterToSpaceRatio);

        // boolean
        boolean valcoupledDistances = coupledDistances;

        XmlElement elcoupledDistances =
            dom.addChild(KEY_COUPLED_DISTANCES);
        elcoupledDistances.setAttribute("value", valcoupledDistances);

        // double

        double valcrossingCost = crossingCost;

        XmlElement elcrossingCost =
            dom.addChild(KEY_CROSSING_COST);
        elcrossingCost.setAttribute("value", valcrossingCost);

        // int
        int valcustomBorderCapacity = customBorderCapacity;

        XmlElement elcustomBorderCapacity =
            dom.addChild(KEY_CUSTOM_BORDER_CAPACITY);
        elcustomBorderCapacity.setIntAttribute("value", valcustomBorderCapacity);

        // boolean
        boolean valcustomBorderCapacityEnabled =
            customBorderCapacityEnabled;

        XmlElement elcustomBorderCapacityEnabled =
            dom.addChild(KEY_CUSTOM_BORDER_CAPACITY_ENABLED);

        elcustomBorderCapacityEnabled.setAttribute("value", valcustomBorderCapacityEnabled);

        // Point
        Point valgridOrigin = gridOrigin;

        XmlElement elgridOrigin =
            dom.addChild(KEY_GRID_ORIGIN);
        // The Point is passed whole to setAttribute, and readFrom reads it back through the
        // getAttribute overload that takes a Point fallback, so the two calls must agree on how a
        // point is encoded.
        elgridOrigin.setAttribute("value", valgridOrigin);

        // boolean
        boolean valgridRoutingEnabled = gridRoutingEnabled;

        XmlElement elgridRoutingEnabled =
            dom.addChild(KEY_GRID_ROUTING_ENABLED);
        elgridRoutingEnabled.setAttribute("value", valgridRoutingEnabled);

        // int
        int valgridSpacing = gridSpacing;

        XmlElement elgridSpacing =
            dom.addChild(KEY_GRID_SPACING);
        elgridSpacing.setIntAttribute("value", valgridSpacing);

        // boolean
        boolean valinnerPortsEnabled = innerPortsEnabled;

        XmlElement elinnerPortsEnabled =
            dom.addChild(KEY_INNER_PORTS_ENABLED);
        elinnerPortsEnabled.setAttribute("value", valinnerPortsEnabled);

        // boolean
        boolean vallocalCrossingMinimizationEnabled =
            localCrossingMinimizationEnabled;

        XmlElement ellocalCrossingMinimizationEnabled =
            dom.addChild(KEY_LOCAL_CROSSING_MINIMIZATION_ENABLED);

        ellocalCrossingMinimizationEnabled.setAttribute("value", vallocalCrossingMinimizationEnabled);

        // int
        int valminimumDistance = minimumDistance;

        XmlElement elminimumDistance =
            dom.addChild(KEY_MINIMUM_DISTANCE);
        elminimumDistance.setIntAttribute("value", valminimumDistance);

        // int
        int valminimumDistanceToNode = minimumDistanceToNode;

        XmlElement elminimumDistanceToNode =
            dom.addChild(KEY_MINIMUM_DISTANCE_TO_NODE);

        elminimumDistanceToNode.setIntAttribute("value", valminimumDistanceToNode);

        // boolean
        boolean valreroutingEnabled = reroutingEnabled;

        XmlElement elreroutingEnabled =
            dom.addChild(KEY_REROUTING_ENABLED);
        elreroutingEnabled.setAttribute("value", valreroutingEnabled);

        // byte
        byte valroutingStyle = routingStyle;

        XmlElement elroutingStyle =
            dom.addChild(KEY_ROUTING_STYLE);
        // Both byte codes are widened to short for writing, as DocumentPreferences does with its
        // import decision; ROUTING_STYLE_SPLINE, for example, is passed as 2.
        elroutingStyle.setAttribute("value", (short) valroutingStyle);

        // byte
        byte valsphereOfAction = sphereOfAction;

        XmlElement elsphereOfAction =
            dom.addChild(KEY_SPHERE_OF_ACTION);
        elsphereOfAction.setAttribute("value", (short) valsphereOfAction);
    }
    
    /**
     * Restores each setting from the element with the same key; fields are assigned directly, so
     * no events fire and the routing-style check is skipped.
     */
    @Override
    public void readFrom(XmlElement dom) {
        // boolean
        boolean valbadOrthogonal = badOrthogonal;

        // A null result from getChild means the element is absent, and the field keeps its current
        // value; every block below follows the same pattern.
        XmlElement elbadOrthogonal = dom.getChild(KEY_BAD_ORTHOGONAL, 0);

        if (elbadOrthogonal != null) {
            valbadOrthogonal = elbadOrthogonal.getAttribute("value", badOrthogonal);
        }

        badOrthogonal = valbadOrthogonal;

        // double
        double valcenterToSpaceRatio = centerToSpaceRatio;

        XmlElement elcenterToSpaceRatio =
            dom.getChild(KEY_CENTER_TO_SPACE_RATIO, 0);

        if (elcenterToSpaceRatio != null) {
            // The fallback is the current ratio, which is 0.5 on an object that has not been
            // changed.
            valcenterToSpaceRatio = elcenterToSpaceRatio.getAttribute("value", centerToSpaceRatio);
        }

        centerToSpaceRatio = valcenterToSpaceRatio;

        // boolean
        boolean valcoupledDistances = coupledDistances;

        XmlElement elcoupledDistances = dom.getChild(KEY_COUPLED_DISTANCES, 0);

        if (elcoupledDistances != null) {
            valcoupledDistances = elcoupledDistances.getAttribute("value", coupledDistances);
        }

        coupledDistances = valcoupledDistances;

        // double
        double valcrossingCost = crossingCost;

        XmlElement elcrossingCost = dom.getChild(KEY_CROSSING_COST, 0);

        if (elcrossingCost != null) {
            // On an object that has not been changed, the fallback here is the default cost of
            // 0.0.
            valcrossingCost = elcrossingCost.getAttribute("value", crossingCost);
        }

        crossingCost = valcrossingCost;

        // int
        int valcustomBorderCapacity = customBorderCapacity;

        XmlElement elcustomBorderCapacity =
            dom.getChild(KEY_CUSTOM_BORDER_CAPACITY, 0);

        if (elcustomBorderCapacity != null) {
            valcustomBorderCapacity =
                elcustomBorderCapacity.getIntAttribute("value", customBorderCapacity);
        }

        customBorderCapacity = valcustomBorderCapacity;

        // boolean
        boolean valcustomBorderCapacityEnabled = customBorderCapacityEnabled;

        XmlElement elcustomBorderCapacityEnabled =
            dom.getChild(KEY_CUSTOM_BORDER_CAPACITY_ENABLED, 0);

        if (elcustomBorderCapacityEnabled != null) {
            valcustomBorderCapacityEnabled =
                elcustomBorderCapacityEnabled.getAttribute("value", customBorderCapacityEnabled);
        }

        customBorderCapacityEnabled = valcustomBorderCapacityEnabled;

        // Point
        Point valgridOrigin = gridOrigin;

        XmlElement elgridOrigin = dom.getChild(KEY_GRID_ORIGIN, 0);

        if (elgridOrigin != null) {
            // When the element is absent, gridOrigin keeps the Point it already referenced, which
            // may still be the shared default instance.
            valgridOrigin = elgridOrigin.getAttribute("value", gridOrigin);
        }

        gridOrigin = valgridOrigin;

        // boolean
        boolean valgridRoutingEnabled = gridRoutingEnabled;

        XmlElement elgridRoutingEnabled =
            dom.getChild(KEY_GRID_ROUTING_ENABLED, 0);

        if (elgridRoutingEnabled != null) {
            valgridRoutingEnabled =
                elgridRoutingEnabled.getAttribute("value", gridRoutingEnabled);
        }

        gridRoutingEnabled = valgridRoutingEnabled;

        // int
        int valgridSpacing = gridSpacing;

        XmlElement elgridSpacing = dom.getChild(KEY_GRID_SPACING, 0);

        if (elgridSpacing != null) {
            valgridSpacing = elgridSpacing.getIntAttribute("value", gridSpacing);
        }

        gridSpacing = valgridSpacing;

        // boolean
        boolean valinnerPortsEnabled = innerPortsEnabled;

        XmlElement elinnerPortsEnabled =
            dom.getChild(KEY_INNER_PORTS_ENABLED, 0);

        if (elinnerPortsEnabled != null) {
            valinnerPortsEnabled = elinnerPortsEnabled.getAttribute("value", innerPortsEnabled);
        }

        innerPortsEnabled = valinnerPortsEnabled;

        // boolean
        boolean vallocalCrossingMinimizationEnabled =
            localCrossingMinimizationEnabled;

        XmlElement ellocalCrossingMinimizationEnabled =
            dom.getChild(KEY_LOCAL_CROSSING_MINIMIZATION_ENABLED, 0);

        if (ellocalCrossingMinimizationEnabled != null) {
            vallocalCrossingMinimizationEnabled =
                ellocalCrossingMinimizationEnabled.getAttribute(
                    "value",
                    localCrossingMinimizationEnabled);
        }

        localCrossingMinimizationEnabled = vallocalCrossingMinimizationEnabled;

        // int
        int valminimumDistance = minimumDistance;

        XmlElement elminimumDistance = dom.getChild(KEY_MINIMUM_DISTANCE, 0);

        if (elminimumDistance != null) {
            valminimumDistance = elminimumDistance.getIntAttribute("value", minimumDistance);
        }

        minimumDistance = valminimumDistance;

        // int
        int valminimumDistanceToNode = minimumDistanceToNode;

        XmlElement elminimumDistanceToNode =
            dom.getChild(KEY_MINIMUM_DISTANCE_TO_NODE, 0);

        if (elminimumDistanceToNode != null) {
            valminimumDistanceToNode = elminimumDistanceToNode.getIntAttribute("value", minimumDistanceToNode);
        }

        minimumDistanceToNode = valminimumDistanceToNode;

        // boolean
        boolean valreroutingEnabled = reroutingEnabled;

        XmlElement elreroutingEnabled = dom.getChild(KEY_REROUTING_ENABLED, 0);

        if (elreroutingEnabled != null) {
            valreroutingEnabled = elreroutingEnabled.getAttribute("value", reroutingEnabled);
        }

        reroutingEnabled = valreroutingEnabled;

        // byte
        byte valroutingStyle = routingStyle;

        XmlElement elroutingStyle = dom.getChild(KEY_ROUTING_STYLE, 0);

        if (elroutingStyle != null) {
            // The int read is narrowed to byte by keeping its low eight bits: a stored 1 gives
            // ROUTING_STYLE_POLYLINE, 257 would also give 1, and 200 would give -56.
            valroutingStyle = (byte) elroutingStyle.getIntAttribute("value", routingStyle);
        }

        routingStyle = valroutingStyle;

        // byte
        byte valsphereOfAction = sphereOfAction;

        XmlElement elsphereOfAction = dom.getChild(KEY_SPHERE_OF_ACTION, 0);

        if (elsphereOfAction != null) {
            // Same narrowing as the routing style, with the current sphereOfAction widened to int
            // as the fallback.
            valsphereOfAction = (byte) elsphereOfAction.getIntAttribute("value", sphereOfAction);
        }

        sphereOfAction = valsphereOfAction;
    }
    
}
