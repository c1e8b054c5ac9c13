package app.diagram;

import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

/**
 * A grid diagram of the in-memory diagram model ("GridDiagram"): the model element types it lists
 * (its settings), the flags its creator adds, and the listeners that hear of a change of either,
 * as the views that show its rows do. It lists the elements of its types from the whole project.
 */
public class MemoryGridDiagram extends MemoryDiagram implements SettingElement {

    public static final String TYPE = "GridDiagram";

    public MemoryGridDiagram() {
        super(TYPE);
    }

    public String getKind() {
        return TYPE;
    }

    public String getIconKey() {
        return TYPE;
    }

    public String getIconPath() {
        return "icons/JALTATOR/diagram/elementgrid/NewGridDiagramPaper.png";
    }

    public String getIconDescriptor() {
        return getIconPath();
    }

    public String getShapeName() {
        return getName();
    }

    public String getTargetType() {
        String[] types = getModelTypes();
        return types == null || types.length == 0 ? null : types[0];
    }

    public String[] getElementTypes() {
        return getModelTypes();
    }

    public String[] getModelTypes() {
        return (String[]) props.get("modelTypes");
    }

    public void setModelTypes(String[] modelTypes) {
        put("modelTypes", modelTypes);
        setModified(true);
    }

    public String[] getModelElementNames() {
        return getModelTypes();
    }

    public String[] getSettingNames() {
        return getModelTypes();
    }

    public String getFilterText() {
        return (String) props.get("filterText");
    }

    public int getScopeType() {
        return 0;
    }

    public ModelElement3 getScopeRoot() {
        return null;
    }

    public boolean isIncludeReferencedProjects() {
        return false;
    }

    public ModelElement3 getFolder() {
        return null;
    }

    public int getLinkType() {
        return 0;
    }

    public String getLinkValue() {
        return null;
    }

    /** Adds the flag to the diagram's flags, announced as "flags". */
    public void addFlag(String flag) {
        String flags = (String) props.get("flags");
        put("flags", flags == null ? flag : flags + ";" + flag);
    }

    public void setCreationFlag(String flag) {
        put("creationFlag", flag);
    }

    public void addPropertyListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public void removePropertyListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }
}
