/*
 * Holds a name and an ordered Vector of Parameter2 entries. getParameter indexes the Vector
 * directly and throws ArrayIndexOutOfBoundsException past the end, while getParameters returns a
 * fresh typed copy.
 */
package app.model;

import java.util.Iterator;
import java.util.Vector;

public class Operation3 {
    private Vector parameters = new Vector(3);
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Iterator iterator() {
        return parameters.iterator();
    }

    public Parameter2 getParameter(int index) {
        return (Parameter2) parameters.get(index);
    }

    public void addParameter(Parameter2 parameter) {
        parameters.add(parameter);
    }

    public Parameter2[] getParameters() {
        return (Parameter2[]) parameters.toArray(
            new Parameter2[parameters.size()]);
    }
}
