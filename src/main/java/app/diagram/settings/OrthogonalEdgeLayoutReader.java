/*
 * Reads orthogonal edge routing options from an XML settings element named OrthogonalEdgeLayout
 * into the RoutingPreferences held by the options registry. apply checks the name, copies the
 * element's children into an array, then runs sixteen independent lookups by child name. Each
 * lookup uses the typed reader that matches its setter: booleans, doubles, ints, a Point or bytes.
 * A setter is called only when isValid() is true right after its read, so each entry succeeds or
 * is skipped on its own and one bad value does not stop the rest.
 */
package app.diagram.settings;

import java.awt.Point;
import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.RoutingPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class OrthogonalEdgeLayoutReader extends OptionReader {

    /**
     * The element's name attribute must equal this value for apply to handle it; the constants
     * below are the child names looked up inside it.
     */
    public static final String orthogonalEdgeLayout = "OrthogonalEdgeLayout";

    public static final String badOrthogonal = "BadOrthogonal";
    public static final String centerToSpaceRatio = "CenterToSpaceRatio";
    public static final String coupledDistances = "CoupledDistances";
    public static final String crossingCost = "CrossingCost";
    public static final String customBorderCapacity = "CustomBorderCapacity";
    public static final String customBorderCapacityEnable = "CustomBorderCapacityEnable";
    public static final String gridOrigin = "GridOrigin";
    public static final String gridRoutingEnabled = "GridRoutingEnabled";
    public static final String gridSpacing = "GridSpacing";
    public static final String innerPortsEnabled = "InnerPortsEnabled";
    public static final String localCrossingMinEnabled = "LocalCrossingMinEnabled";
    public static final String minDistance = "MinDistance";
    public static final String minDistanceToNode = "MinDistanceToNode";
    public static final String reroutingEnabled = "ReroutingEnabled";
    public static final String routingStyle = "RoutingStyle";
    public static final String sphereOfAction = "SphereOfAction";

    public OrthogonalEdgeLayoutReader(){

    }

    @Override
    public boolean apply(XmlElement xmlElement, OptionsRegistry settings) {
        // A different or absent name makes apply return false without touching the model, since
        // String.equals gives false for a null argument, so a caller can offer the element to
        // other readers.
        if(!orthogonalEdgeLayout.equals(xmlElement.getAttribute("name"))){
            return false;
        }

        RoutingPreferences model = settings.getOrthogonalEdgeLayoutSettingModel();

        // The array is sized from getChildCount() and filled in iteration order; when
        // getChildren() returns null every slot stays null and the lookups below search an array
        // of nulls.
        XmlElement[] children = new XmlElement[xmlElement.getChildCount()];
        Iterator iterator = xmlElement.getChildren();

        if(iterator != null)
        {
            int i = 0;
            while(iterator.hasNext())
            {
                children[i] = (XmlElement)iterator.next();
                i++;
            }
        }

        // child is reused and overwritten by each lookup, so every block tests its own result for
        // null before reading.
        XmlElement child = null;

        // bad orthogonal
        child = super.findChildByName(badOrthogonal, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setBadOrthogonal(b);
            }
        }

        // center to space ratio
        child = super.findChildByName(centerToSpaceRatio, children);
        if(child != null){
            double d = super.readDouble(child);
            if(super.isValid()){
                model.setCenterToSpaceRatio(d);
            }
        }

        // coupled distances
        child = super.findChildByName(coupledDistances, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setCoupledDistances(b);
            }
        }

        // crossing cost
        child = super.findChildByName(crossingCost, children);
        if(child != null){
            double d = super.readDouble(child);
            if(super.isValid()){
                model.setCrossingCost(d);
            }
        }

        // custom border capacity
        child = super.findChildByName(customBorderCapacity, children);
        // Border capacity and its enable flag are read as separate entries; either may be present
        // without the other, and this reader does not tie them together.
        if(child != null){
            int i = super.readInt(child);
            if(super.isValid()){
                model.setCustomBorderCapacity(i);
            }
        }

        // custom border capacity enable
        child = super.findChildByName(customBorderCapacityEnable, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setCustomBorderCapacityEnabled(b);
            }
        }

        // grid origin
        child = super.findChildByName(gridOrigin, children);
        if(child != null){
            // The grid origin is read as a whole Point through readPoint rather than as two
            // numbers, and is set only if that read is valid.
            Point p = super.readPoint(child);
            if(super.isValid()){
                model.setGridOrigin(p);
            }
        }

        // grid routing enabled
        child = super.findChildByName(gridRoutingEnabled, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setGridRoutingEnabled(b);
            }
        }

        // grid spacing
        child = super.findChildByName(gridSpacing, children);
        if(child != null){
            int i = super.readInt(child);
            if(super.isValid()){
                model.setGridSpacing(i);
            }
        }

        // inner ports enabled
        child = super.findChildByName(innerPortsEnabled, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setInnerPortsEnabled(b);
            }
        }

        // local crossing minimization enabled
        child = super.findChildByName(localCrossingMinEnabled, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setLocalCrossingMinimizationEnabled(b);
            }
        }

        // min distance
        child = super.findChildByName(minDistance, children);
        // Both minimum distances are read as int, unlike the double values above, so whether a
        // stored value is applied depends on readInt and the isValid() check that follows it.
        if(child != null){
            int i = super.readInt(child);
            if(super.isValid()){
                model.setMinimumDistance(i);
            }
        }

        // min distance to node
        child = super.findChildByName(minDistanceToNode, children);
        if(child != null){
            int i = super.readInt(child);
            if(super.isValid()){
                model.setMinimumDistanceToNode(i);
            }
        }

        // re-routing enabled
        child = super.findChildByName(reroutingEnabled, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setReroutingEnabled(b);
            }
        }

        // routing style
        child = super.findChildByName(routingStyle, children);
        if(child != null){
            // Routing style and sphere of action are read as bytes and handed to the model
            // unchanged; no range check is made here, so any byte that readByte accepts is stored.
            byte value = super.readByte(child);
            if(super.isValid()){
                model.setRoutingStyle(value);
            }
        }

        // sphere of action
        child = super.findChildByName(sphereOfAction, children);
        if(child != null){
            byte value = super.readByte(child);
            if(super.isValid()){
                model.setSphereOfAction(value);
            }
        }

        // True means the element was recognised, regardless of how many of the sixteen entries
        // were found or valid.
        return true;
    }

}
