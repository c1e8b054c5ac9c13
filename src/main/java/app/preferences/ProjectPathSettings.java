package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * The user path variables: parallel arrays of variable names and the paths they stand for (index
 * i of each describes one variable), and whether paths may point to remote locations.
 */
public class ProjectPathSettings extends XmlBoundBean {
    public static final String ENABLED_KEY = "Enabled";
    public static final String PROJECT_NAMES_KEY = "ProjectNames";
    public static final String PROJECT_PATHS_KEY = "ProjectPaths";

    private boolean enabled = false;
    private String[] projectNames = new String[0];
    private String[] projectPaths = new String[0];

    public boolean isEnabled() {
        return enabled;
    }

    public String[] getProjectNames() {
        return projectNames;
    }

    public String[] getVariableNames() {
        return projectNames;
    }

    public String[] getProjectPaths() {
        return projectPaths;
    }

    public String[] getPaths() {
        return projectPaths;
    }

    @Override
    public void writeTo(XmlElement xml) {
        xml.addChild(ENABLED_KEY).setAttribute("value", enabled);
        if (projectNames != null) {
            XmlElement listXml = xml.addChild(PROJECT_NAMES_KEY);
            for (int i = 0; i < projectNames.length; i++) {
                listXml.addChild("content").setAttribute("value", projectNames[i]);
            }
        }
        if (projectPaths != null) {
            XmlElement listXml = xml.addChild(PROJECT_PATHS_KEY);
            for (int i = 0; i < projectPaths.length; i++) {
                listXml.addChild("content").setAttribute("value", projectPaths[i]);
            }
        }
    }

    /** A value whose element is absent keeps its default. */
    @Override
    public void readFrom(XmlElement xml) {
        XmlElement el;
        el = xml.getChild(ENABLED_KEY, 0);
        if (el != null) {
            enabled = el.getAttribute("value", enabled);
        }
        el = xml.getChild(PROJECT_NAMES_KEY, 0);
        if (el != null) {
            java.util.List<String> values = new java.util.ArrayList<>();
            for (Iterator<XmlElement> it = el.getChildren("content"); it.hasNext();) {
                values.add(it.next().getAttribute("value", (String) null));
            }
            projectNames = values.toArray(new String[0]);
        }
        el = xml.getChild(PROJECT_PATHS_KEY, 0);
        if (el != null) {
            java.util.List<String> values = new java.util.ArrayList<>();
            for (Iterator<XmlElement> it = el.getChildren("content"); it.hasNext();) {
                values.add(it.next().getAttribute("value", (String) null));
            }
            projectPaths = values.toArray(new String[0]);
        }
    }
}
