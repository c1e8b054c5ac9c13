/*
 * A named parameter with a description and a nested ParameterList type. setDescription turns null
 * into an empty string, so getDescription never returns null.
 */
package app.model;

public class Parameter2 {
    private String name;
    private String description = "";
    private ParameterList type;

    public ParameterList getType() {
        return type;
    }


    public void setType(ParameterList type) {
        this.type = type;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }


}
