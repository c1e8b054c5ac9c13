/*
 * Holds a master's name, unique id and geometry, plus an ordered list of Shape2 entries;
 * getFirstShape returns the entry at position 0.
 */
package visio.model;

import java.util.ArrayList;
import java.util.List;

public class Master extends ModelElement2 {

    private String name;

    private String uniqueId;

    private Geometry geometry;

    /**
     * Created empty and never replaced, so getShapes returns the same live list for the object's
     * whole lifetime.
     */
    private List<Shape2> shapes = new ArrayList<Shape2>();

    public Master() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public Geometry getGeometry() {
        return this.geometry;
    }

    public void addShapes(List<Shape2> shapes) {
        // A null argument is ignored; otherwise every entry is appended in order, duplicates
        // included.
        if( shapes != null) {
            this.shapes.addAll(shapes);
        }
    }

    public List<Shape2> getShapes() {
        return this.shapes;
    }

    public Shape2 getFirstShape() {
        if( this.shapes != null) {
            if( !this.shapes.isEmpty()) {
                return this.shapes.get(0);
            }
        }
        // Reached when no shapes were added, so callers must expect null.
        return null;
    }

}
