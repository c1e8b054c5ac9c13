/*
 * Accepts the userStories property, but both its read and reset steps do nothing, so the stored
 * value is ignored on import.
 */
package app.taldetix;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class UserStoriesHandler extends AbstractPropertyHandler {

    @Override
    public boolean accepts(String name) {
        return "userStories".equals(name);
    }

    @Override
    protected void readValue(ModelElement3 model, String name, XmlElement modelPropElement, DiagramContext context) {
    }

    @Override
    protected void resetValue(ModelElement3 model, String name, XmlElement modelPropElement, DiagramContext context) {

    }
}
