/*
 * Loads connector layout options from an XML settings element into the registry's
 * ConnectorPreferences. apply first checks the element's name attribute against OrganicEdgeLayout,
 * then copies its children into an array and looks up three named entries: a double distance and
 * two booleans. Each value is passed to its setter only when isValid() is true after the read, so
 * an absent or unreadable entry leaves that setting as it was.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.ConnectorPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class OrganicEdgeLayoutReader extends OptionReader {

    public static final String organicEdgeLayout = "OrganicEdgeLayout";

    public static final String minimalDistance = "MinimalDistance";
    public static final String routingAll = "RoutingAll";
    public static final String usingBends = "UsingBends";

    public OrganicEdgeLayoutReader(){

    }

     @Override
    public boolean apply(XmlElement xmlElement, OptionsRegistry settings) {
        // Returning false tells the caller this reader does not handle the element; nothing is
        // read or changed in that case.
        if(!organicEdgeLayout.equals(xmlElement.getAttribute("name"))){
            return false;
        }

        ConnectorPreferences model = settings.getOrganicEdgeLayoutSettingModel();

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

        XmlElement child = null;

        // minimal distance
        child = super.findChildByName(minimalDistance, children);
        if(child != null){
            double d = super.readDouble(child);
            if(super.isValid()){
                model.setMinimalDistance(d);
            }
        }

        // routing all
        child = super.findChildByName(routingAll, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setRoutingAll(b);
            }
        }

        // using bends
        child = super.findChildByName(usingBends, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setUsingBends(b);
            }
        }

        // True is returned once the name matched, even if none of the three entries was present.
        return true;
    }

}
