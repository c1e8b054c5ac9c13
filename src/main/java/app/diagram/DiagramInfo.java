package app.diagram;

import java.util.LinkedHashMap;
import java.util.Map;

/** The team server's discussion settings of the open project. The team server's reply element, kept as its attributes. */
public class DiagramInfo {

    private final Map<String, String> attributes = new LinkedHashMap<String, String>();

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    /** The status the reply tells: its status attribute. */
    public String getStatusText() {
        return getAttribute("status");
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }
}
