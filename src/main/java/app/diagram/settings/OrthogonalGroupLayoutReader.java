/*
 * Applies the single Grid entry of an OrthogonalGroupLayout settings element to the registry's
 * GridPreferences, reading it as an int and calling setGridSize only when isValid() holds after
 * the read.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.GridPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class OrthogonalGroupLayoutReader extends OptionReader {

    public static final String orthogonalGroupLayout = "OrthogonalGroupLayout";

    public static final String grid = "Grid";

    public OrthogonalGroupLayoutReader(){

    }

     @Override
    public boolean apply(XmlElement xmlElement, OptionsRegistry settings) {
        // Any other name, or a missing name attribute, returns false and leaves the grid
        // preferences unchanged.
        if(!orthogonalGroupLayout.equals(xmlElement.getAttribute("name"))){
            return false;
        }

        GridPreferences model = settings.getOrthogonalGroupLayoutSettingModel();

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

        // grid
        child = super.findChildByName(grid, children);
        if(child != null){
            int i = super.readInt(child);
            if(super.isValid()){
                model.setGridSize(i);
            }
        }

        // Returned once the name matched, whether or not a Grid child existed.
        return true;
    }

}
