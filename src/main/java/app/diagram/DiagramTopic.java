package app.diagram;

import java.util.LinkedHashMap;
import java.util.Map;

/** A discussion topic of a diagram on the team server. The team server's reply element, kept as its attributes. */
public class DiagramTopic {

    private final Map<String, String> attributes = new LinkedHashMap<String, String>();

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }
}
