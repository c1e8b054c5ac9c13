package app2.report;

import java.util.LinkedHashMap;
import java.util.Map;

/** The permissions that the team server grants the signed-in user on a project, kept as the reply's attributes. */
public class ReportData {

    private final Map<String, String> attributes = new LinkedHashMap<String, String>();

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }
}
