package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.LayoutPreferences4;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class HierarchicLayoutPrefs extends OptionReader {

    /**
     * Compared case-sensitively with the element's name attribute in apply.
     */
    public static final String HIERARCHIC_LAYOUT_SECTION = "HierarchicLayout";

    public static final String MIN_LAYOUT_DISTANCE = "MinLayoutDistance";

    public static final String MIN_EDGE_DISTANCE = "MinEdgeDistance";

    public static final String MIN_NODE_DISTANCE = "MinNodeDistance";

    public static final String ORIENTATION = "Orientation";

    public static final String NODE_PLACEMENT = "NodePlacement";

    public static final String EDGE_ROUTING = "EdgeRouting";

    @Override
    public boolean apply(final XmlElement xmlElement, final OptionsRegistry optionsSettings) {
        final String name = xmlElement.getAttribute("name");

        // skip if the elements name is not equal to the hierarchic layout section.
        if (!HIERARCHIC_LAYOUT_SECTION.equals(name)) {
            return false;
        }

        // All setters below update this one model in place. Entries that are absent or invalid
        // leave its values unchanged.
        final LayoutPreferences4 layoutSettingModel = optionsSettings.getHierarchicGroupLayoutSettingModel();
        // Sized from getChildCount and filled in iteration order. A null iterator leaves every
        // slot null.
        final XmlElement[] children = new XmlElement[xmlElement.getChildCount()];
        final Iterator it = xmlElement.getChildren();
        if (it != null) {
            int index = 0;
            while (it.hasNext()) {
                children[index] = (XmlElement) it.next();
                index++;
            }
        }

        // read the value for Minimal layout distance
        XmlElement child = super.findChildByName(MIN_LAYOUT_DISTANCE, children);
        if (child != null) {
            final int minLayoutDistance = super.readInt(child);
            if (super.isValid()) {
                // The MinLayoutDistance entry is stored through setMinimalLayerDistance.
                layoutSettingModel.setMinimalLayerDistance(minLayoutDistance);
            }
        }

        // read the value for Minimal Edge distance
        child = super.findChildByName(MIN_EDGE_DISTANCE, children);
        if (child != null) {
            final int minEdgeDistance = super.readInt(child);
            if (super.isValid()) {
                layoutSettingModel.setMinimalEdgeDistance(minEdgeDistance);
            }
        }

        // read the value for Minimal node distance
        child = super.findChildByName(MIN_NODE_DISTANCE, children);
        if (child != null) {
            final int minNodeDistance = super.readInt(child);
            if (super.isValid()) {
                layoutSettingModel.setMinimalNodeDistance(minNodeDistance);
            }
        }

        // read the value for Orientation
        child = super.findChildByName(ORIENTATION, children);
        if (child != null) {
            // The orientation byte is passed on as read, with no filtering of its value.
            byte orientation = super.readByte(child);
            if (super.isValid()) {
                layoutSettingModel.setOrientation(orientation);
            }
        }

        // read the value for Node placement
        child = super.findChildByName(NODE_PLACEMENT, children);
        if (child != null) {
            byte nodePlacement = super.readByte(child);
            if (super.isValid()) {
                // Only codes 0 through 4 are stored, each as the same byte. A validly read 7, for
                // example, matches no branch, and the current placement stays.
                if (nodePlacement == 0) {
                    layoutSettingModel.setNodePlacement((byte) 0);
                } else if (nodePlacement == 1) {
                    layoutSettingModel.setNodePlacement((byte) 1);
                } else if (nodePlacement == 2) {
                    layoutSettingModel.setNodePlacement((byte) 2);
                } else if (nodePlacement == 3) {
                    layoutSettingModel.setNodePlacement((byte) 3);
                } else if (nodePlacement == 4) {
                    layoutSettingModel.setNodePlacement((byte) 4);
                }
            }
        }

        // read the value for Edge routing
        child = super.findChildByName(EDGE_ROUTING, children);
        if (child != null) {
            byte edgeRouting = super.readByte(child);
            if (super.isValid()) {
                // Only 0 and 1 are accepted. A validly read 2 reaches this check but is ignored.
                if (edgeRouting == 0) {
                    layoutSettingModel.setEdgeRouting((byte) 0);
                } else if (edgeRouting == 1) {
                    layoutSettingModel.setEdgeRouting((byte) 1);
                }
            }
        }
        // Reached whenever the section matched, regardless of how many entries were applied.
        return true;
    }

}
