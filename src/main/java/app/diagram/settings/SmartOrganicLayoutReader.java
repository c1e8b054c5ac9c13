/*
 * Reads organic layout tuning options from an XML settings element named SmartOrganicLayout into
 * the registry's LayoutPreferences. After the name check, apply copies the children into an array
 * and performs ten independent lookups, reading each value with the typed reader its setter takes.
 * Distances, lengths, compactness and the ratio are doubles, the duration is a long, the flags are
 * booleans and the scope is a byte. A value is applied only when isValid() is true right after its
 * own read, so missing or malformed entries leave those settings as they were.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.LayoutPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class SmartOrganicLayoutReader extends OptionReader {

    public static final String smartOrganicLayout = "SmartOrganicLayout";

    public static final String compactness = "Compactness";
    public static final String deterministic = "Deterministic";
    public static final String maxDuration = "MaxDuration";
    public static final String minNodeDistance = "MinNodeDistance";
    public static final String nodeOverlapAllowed = "NodeOverlapAllowed";
    public static final String nodeSizeAware = "NodeSizeAware";
    public static final String preferredEdgeLength = "PreferredEdgeLength";
    public static final String preferredMinNodeDistance = "PreferredMinNodeDistance";
    public static final String qualityTimeRatio = "QualityTimeRatio";
    public static final String scope = "Scope";

    public SmartOrganicLayoutReader(){

    }

     @Override
    public boolean apply(XmlElement xmlElement, OptionsRegistry settings) {
        // Returns false, reading nothing, when the name attribute differs or is absent;
        // String.equals gives false for a null argument.
        if(!smartOrganicLayout.equals(xmlElement.getAttribute("name"))){
            return false;
        }

        LayoutPreferences model = settings.getSmartOrganicLayoutSettingModel();

        // Children are copied into an array sized by getChildCount() so findChildByName can search
        // them once per setting.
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

        // compactness
        child = super.findChildByName(compactness, children);
        if(child != null){
            double d = super.readDouble(child);
            if(super.isValid()){
                model.setCompactness(d);
            }
        }

        // deterministic
        child = super.findChildByName(deterministic, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setDeterministic(b);
            }
        }

        // max duration
        child = super.findChildByName(maxDuration, children);
        if(child != null){
            // MaxDuration is the only entry read as a long; it is passed to setMaximumDuration
            // without any unit conversion or bounds check here.
            long l = super.readLong(child);
            if(super.isValid()){
                model.setMaximumDuration(l);
            }
        }

        // min node distance
        child = super.findChildByName(minNodeDistance, children);
        // MinNodeDistance and PreferredMinNodeDistance are separate entries with separate setters;
        // reading one does not fill in the other.
        if(child != null){
            double d = super.readDouble(child);
            if(super.isValid()){
                model.setMinimalNodeDistance(d);
            }
        }

        // node overlap allowed
        child = super.findChildByName(nodeOverlapAllowed, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setNodeOverlapsAllowed(b);
            }
        }

        // node size aware
        child = super.findChildByName(nodeSizeAware, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setNodeSizeAware(b);
            }
        }

        // preferred edge length
        child = super.findChildByName(preferredEdgeLength, children);
        if(child != null){
            double d = super.readDouble(child);
            if(super.isValid()){
                model.setPreferredEdgeLength(d);
            }
        }

        // preferred minimal node distance
        child = super.findChildByName(preferredMinNodeDistance, children);
        if(child != null){
            double d = super.readDouble(child);
            if(super.isValid()){
                model.setPreferredMinimalNodeDistance(d);
            }
        }

        // quality time ratio
        child = super.findChildByName(qualityTimeRatio, children);
        if(child != null){
            double d = super.readDouble(child);
            if(super.isValid()){
                model.setQualityTimeRatio(d);
            }
        }

        // scope
        child = super.findChildByName(scope, children);
        if(child != null){
            // Scope is stored as the raw byte from readByte, with no range check in this reader.
            byte b = super.readByte(child);
            if(super.isValid()){
                model.setScope(b);
            }
        }

        // True signals the element was handled, even when none of the ten entries were present.
        return true;
    }

}
