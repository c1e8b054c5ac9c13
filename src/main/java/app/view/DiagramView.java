package app.view;

import java.awt.Component;

import app.diagram.Diagram2;
import generated.DiagramModel;

/**
 * A single diagram view: its component, model, editing, zoom, grid, layout and listener
 * operations.
 */
public interface DiagramView {

    /** Readies a new column for the repository it was made in (Column.initialize). */
    static void initialize(app.model.Column column, app.model.ModelRepository2 repository) {
        column.initialize(repository);
    }

    static void attachToModel(app.model.Column column, app.model.ModelRepository2 repository) {
        initialize(column, repository);
    }

    /**
     * Gives the column the type of that name as its type code (null clears it); a name that no
     * type has leaves the code as it is.
     */
    static void applyType(app.model.Column column, app.model.ModelRepository2 repository, String typeName) {
        app.model.DataType2 type = app.types.DataTypes.find(0, typeName, column.getLength(), column.getScale());
        if (typeName == null || type != null) {
            column.setDataType(type == null ? 0 : type.getTypeCode());
        }
    }

    Component getComponent();

    Diagram2 getToolbox();

    /** The diagram the view shows, as getToolbox hands it out. */
    default Diagram2 getDiagram() {
        return getToolbox();
    }

    DiagramModel getDiagramModel();

    void refresh();

    void activate();

    void deactivate();

    void clearView();
    
    

    void selectAll();

    void cut();

    void copy();

    void paste();

    void delete();

    void duplicate();

    boolean isModified();

    void redo();

    void undo();

    void zoomIn();

    void zoomOut();

    void zoomToFit();

    void zoomReset();

    void showGrid();

    void hideGrid();

    void snapToGrid();

    boolean isSnapEnabled();

    void showProperties();

    boolean isLocked();

    void alignObjects();

    void ungroupSelection();

    boolean canUngroupSelection();

    void distributeObjects();

    /** Lays out the view as the IDE's layout letter says. */
    void applyLayout(char kind);

    /** Distributes the selection as the IDE's distribute letter says. */
    void distribute(char kind);

    boolean canAlign();

    boolean canDistribute();

    void selectNext();

    void selectPrevious();

    boolean hasSelection();

    boolean isEditable();

    void reset();

    void exportImage();

    void printView();

    void lockLayout();

    void unlockLayout();

    void arrangeLayout();

    void updateLayout();

    boolean isViewVisible();

    boolean isReadOnly();

    boolean isDirty();

    void clearDirty();

    boolean isActive();

    void validateView();

    boolean isConnected();

    void disconnect();

    boolean isEmpty();

    void fitToWindow();

    boolean canExport();

    /**
     * Zoom is a double; setZoomLevel and the zoom commands act on this same value.
     */
    double getZoomLevel();

    void setGridSize(int size);

    void setZoomLevel(double level);

    void beginEdit();

    void endEdit();

    void commitEdit();

    void rollbackEdit();

    boolean isBusy();

    void refreshTitle();

    void setSelectable(boolean selectable);

    void showHelp();

    boolean isHelpVisible();

    boolean isMaximized();

    boolean isDrawing();

    boolean isPanning();

    void setEditable(boolean editable);

    boolean isFocused();

    void setModified(boolean modified);

    boolean isLoaded();

    /**
     * ViewEventListener and ViewListener are kept in separate lists with their own add, remove and
     * get methods.
     */
    void addViewListener(ViewEventListener listener);

    void reloadView();

    void clearAll();

    void setTitle(String title);

    String getTitle();

    void setReadOnly(boolean readOnly);

    boolean hasChanges();

    void closeView();

    /**
     * ViewListener registration, separate from the ViewEventListener methods above.
     */
    void addChangeListener(ViewListener listener);

    ViewListener[] getListeners();

    void removeChangeListener(ViewListener listener);

    void removeViewListener(ViewEventListener listener);

    void setViewListener(ViewEventListener listener);

    ViewEventListener[] getViewListeners();

    void fireChange();

    void fireStateChanged();

    String getViewName();

    String getDescription();

    void exportImageNow();

    boolean isDisposed();

    void flush();

    boolean isSaved();

    void resetState();

    boolean isResizable();

    boolean isSelected();

    boolean isViewEnabled();

    void refreshCache();

    boolean isCached();

    /** Opens the Distribute Shapes dialog over the selected shapes. */
    void distributeShapes();

    /** Whether the diagram can be animated now; the Animation action is enabled only then. */
    boolean suspend();

    /** Whether the diagram can be simulated now. */
    boolean canSimulate();

    /** The Delete command of the Edit menu on the view's selection. */
    void validate();

    /** The Select All of Same Type command of the Edit menu. */
    void dispose();
}
