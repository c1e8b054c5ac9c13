package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * The workspace choices: activity nodes, the files filter and whether shapes are reused.
 */
public class WorkspaceSettings extends XmlBoundBean {
    public static final byte ACTIVITY_NODES_DEFAULT = 0;
    public static final String ACTIVITY_NODES_KEY = "ActivityNodes";
    public static final byte FILES_FILTER_DEFAULT = 0;
    public static final String FILES_FILTER_KEY = "FilesFilter";
    public static final boolean SHAPE_REUSE_DEFAULT = false;
    public static final String SHAPE_REUSE_KEY = "ShapeReuse";
    private byte activityNodes = ACTIVITY_NODES_DEFAULT;
    private byte filesFilter = FILES_FILTER_DEFAULT;
    private boolean shapeReuse = SHAPE_REUSE_DEFAULT;

    public void setActivityNodes(byte activityNodes) {
        byte oldValue = this.activityNodes;
        this.activityNodes = activityNodes;
        firePropertyChange(ACTIVITY_NODES_KEY, Byte.valueOf(oldValue), Byte.valueOf(activityNodes));
    }

    public void setFilesFilter(byte filesFilter) {
        byte oldValue = this.filesFilter;
        this.filesFilter = filesFilter;
        firePropertyChange(FILES_FILTER_KEY, Byte.valueOf(oldValue), Byte.valueOf(filesFilter));
    }

    public void setShapeReuse(boolean shapeReuse) {
        boolean oldValue = this.shapeReuse;
        this.shapeReuse = shapeReuse;
        firePropertyChange(SHAPE_REUSE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(shapeReuse));
    }

    @Override
    public void writeTo(XmlElement tag) {
        tag.addChild(ACTIVITY_NODES_KEY).setIntAttribute("value", activityNodes);
        tag.addChild(FILES_FILTER_KEY).setIntAttribute("value", filesFilter);
        tag.addChild(SHAPE_REUSE_KEY).setAttribute("value", shapeReuse);
    }

    @Override
    public void readFrom(XmlElement tag) {
        XmlElement el;
        el = tag.getChild(ACTIVITY_NODES_KEY, 0);
        if (el != null)
            activityNodes = (byte) el.getAttribute("value", (int) activityNodes);
        el = tag.getChild(FILES_FILTER_KEY, 0);
        if (el != null)
            filesFilter = (byte) el.getAttribute("value", (int) filesFilter);
        el = tag.getChild(SHAPE_REUSE_KEY, 0);
        if (el != null)
            shapeReuse = el.getAttribute("value", shapeReuse);
    }
}
