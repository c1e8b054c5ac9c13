/*
 * Holds one grid-size integer, 50 by default, that fires a KEY_GRID property-change event when set
 * and is saved to and loaded from the value attribute of a Grid child element.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

public class GridPreferences
    extends
        XmlBoundBean {
    public static final int DEFAULT_GRID_SIZE = 50;

    public static final String KEY_GRID = "Grid";

    private int gridSize = DEFAULT_GRID_SIZE;

    public void setGridSize(int val) {
        int old = gridSize;
        gridSize = val;
        firePropertyChange(KEY_GRID, new Integer(old), new Integer(val));
    }

    public int getGridSize() {
        return gridSize;
    }
    
    @Override
    public void writeTo(XmlElement dom) {
        // int
        int valgridSize = gridSize;

        XmlElement elgridSize =
            dom.addChild(KEY_GRID);
        elgridSize.setIntAttribute("value", valgridSize);
    }

    /**
     * A missing Grid element leaves gridSize unchanged, and loading sets the field directly, so no
     * event fires.
     */
    @Override
    public void readFrom(XmlElement dom) {
        // int
        int valgridSize = gridSize;

        XmlElement elgridSize = dom.getChild(KEY_GRID, 0);

        if (elgridSize != null) {
            valgridSize = elgridSize.getIntAttribute("value", gridSize);
        }

        gridSize = valgridSize;
    }
 
    
}
