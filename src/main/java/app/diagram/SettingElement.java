package app.diagram;

import app.model.ModelElement3;
import java.beans.PropertyChangeListener;

/**
 * A grid diagram of the project (such as the glossary): which model element types it lists, the
 * scope it collects them from, the folder its new elements go to, and how the tree, the menus and
 * the exporters show it.
 */
public interface SettingElement extends Diagram2 {

    String getKind();
    String getIconKey();
    String getIconPath();
    String getIconDescriptor();
    String getShapeName();
    String getTargetType();

    String[] getElementTypes();
    String[] getModelTypes();
    void setModelTypes(String[] modelTypes);
    String[] getModelElementNames();
    String[] getSettingNames();
    String getFilterText();

    /** Where the rows come from: 0 the whole project, other values a narrower scope. */
    int getScopeType();
    ModelElement3 getScopeRoot();
    boolean isIncludeReferencedProjects();

    /** Where new rows go: the folder, else the link (type 1: the elements its value names). */
    ModelElement3 getFolder();
    int getLinkType();
    String getLinkValue();

    void addFlag(String flag);
    void setCreationFlag(String flag);

    void addPropertyListener(PropertyChangeListener listener);
    void removePropertyListener(PropertyChangeListener listener);
}
