/*
 * Shape2 that adds a name field, separate from the title passed to the constructor; getCaption
 * returns that name.
 */
package app.visio.model;

public class NamedShape extends Shape2 {
    private String name;

    public NamedShape(String title) {
         super(title);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The text the shape's label shows. */
    public String getCaption() {
        return getName();
    }
}
