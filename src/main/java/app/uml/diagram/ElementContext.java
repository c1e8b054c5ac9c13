/*
 * Holds an element's name together with its project paths and source XML element; only the name
 * can change, and only within this package.
 */
package app.uml.diagram;

import app.xml.XmlElement;

public class ElementContext {
    private String name;

    public final ProjectPaths context;

    public final XmlElement element;

    public ElementContext(String name, ProjectPaths context, XmlElement element) {
        this.name = name;
        this.context = context;
        this.element = element;
    }

    final void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
