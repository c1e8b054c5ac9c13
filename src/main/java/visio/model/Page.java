/*
 * Holds a page name and its shapes in insertion order; getShapes returns the same live list that
 * addShape appends to.
 */
package visio.model;

import java.util.ArrayList;
import java.util.List;

public class Page {

    public Page() {
    }

    private String name;
    
    private List<Shape2> shapes = new ArrayList<Shape2>();
    
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public List<Shape2> getShapes() {
        return this.shapes;
    }
    
    public void addShape(Shape2 shape) {
        this.shapes.add(shape);
    }
}
