/*
 * Loads horizontal and vertical spacing for the tree layout from the HorizontalVerticalTreeLayout
 * section into the registry's spacing preferences. apply checks the section name, collects the
 * children into an array and stores each spacing that reads validly as an int.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.SpacingPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class TreeLayoutPrefs extends OptionReader {

    public static final String TREE_LAYOUT_SECTION = "HorizontalVerticalTreeLayout";

    public static final String HORIZONTAL_SPACING = "HorizontalSpacing";

    public static final String VERTICAL_SPACING = "VerticalSpacing";

    @Override
    public boolean apply(final XmlElement xmlElement, final OptionsRegistry optionsSettings) {
        final String name = xmlElement.getAttribute("name");

        // skip if the elements name is not equal to the tree layout section.
        if (!TREE_LAYOUT_SECTION.equals(name)) {
            return false;
        }

        // Both spacings are written to this one model in place.
        final SpacingPreferences layoutSettingModel = optionsSettings.getHorizontalVerticalTreeLayoutSettingModel();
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

        // read the value for Horizontal spacing
        XmlElement child = super.findChildByName(HORIZONTAL_SPACING, children);
        if (child != null) {
            // Stored as read with no range check. An absent or invalid entry leaves the current
            // spacing.
            final int horizontalSpacing = super.readInt(child);
            if (super.isValid()) {
                layoutSettingModel.setHorizontalSpacing(horizontalSpacing);
            }
        }

        // read the value for Vertical spacing
        child = super.findChildByName(VERTICAL_SPACING, children);
        if (child != null) {
            final int verticalSpacing = super.readInt(child);
            if (super.isValid()) {
                layoutSettingModel.setVerticalSpacing(verticalSpacing);
            }
        }
        // Returned once the section matched, whether or not either spacing was found.
        return true;
    }

}
