package app.view;

import app.fill.FillStyle;
import app.diagram7.Style2;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import java.awt.Color;
import java.awt.Component;
import java.util.Iterator;

/**
 * A shape of a diagram, with its connectors in and out and its child shapes.
 */
public interface DiagramNode extends DiagramElement {

    /**
     * A shape's custom text that shows its name, and the marks around the name of a tagged value
     * whose value a shape's custom text shows.
     */
    String NAME_LABEL = "${name}";
    String TAG_PREFIX = "${tag:";
    String TAG_SUFFIX = "}";

    /** True when both are null or they are equal. */
    static boolean equalsNullable(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * The source of a shape's custom text: NAME_LABEL the element's name, TAG_PREFIX name
     * TAG_SUFFIX that tagged value, any other text itself; null for no custom text.
     */
    static v.cjr.TextSource lookup(String text) {
        if (text == null) {
            return null;
        }
        if (NAME_LABEL.equals(text)) {
            return new v.cjr.NameSource();
        }
        if (text.startsWith(TAG_PREFIX) && text.endsWith(TAG_SUFFIX)) {
            return new v.cjr.TaggedSource(text.substring(TAG_PREFIX.length(), text.length() - TAG_SUFFIX.length()));
        }
        return new v.cjr.FixedSource(text);
    }

    int ad();
    void addModelListener(Object modelListener);
    Object au();
    void bindModel(ModelElement3 modelElement3);
    void fireChanged(String name);
    void fireCommand(String name);
    Iterator fromConnectorIterator();
    Object getAccentStyle();
    DiagramElement getAnchor();
    Object getAppearance();
    DiagramElement getAttachedTo();
    Object getAttributes();
    Color getBackgroundColor();
    Object getBoundsRecords();
    int getCenterX();
    Iterator getChildIterator();
    Object getColorSettings();
    int getConnectionPointType();
    Connector getContainer();
    Object getContent();
    String getDefaultName();
    app.style.FontStyle getDisplayOptions();
    Object getDisplayStyle();
    Object getElementFont();
    Iterator getElements();
    Object getEmbeddedImage();
    app.bus.MessageBus getEventBus();
    void getExtraProperties();
    int getExtraPropertyCount();
    FillStyle getFill();
    app.fill.FillStyle getFillModel();
    FillStyle getFillStyle();
    DiagramElement getFirstLinkedElement();
    app.style.FontStyle getFontModel();
    int getHeaderLength();
    Object getHighlight();
    Connector getIncomingAt(int value);
    Connector getIncomingConnectorAt(int value);
    int getIntProperty(String name);
    LabelList getLabelList();
    Object getLabelStyle();
    int getLineLength();
    app.style.Attributes2 getLineModel();
    int getModelElementNameAlignment();
    Iterator getNestedElements();
    int getNodeHeight();
    Object getNodeType();
    int getNodeWidth();
    Connector getOutgoingAt(int value);
    Connector getOutgoingConnectorAt(int value);
    Object getOutline();
    ModelElement3 getOwnerElement();
    DiagramNode getParentElement();
    DiagramNode getParentNode();
    DiagramElement getParentShape();
    char getPendingAction();
    app.core.LockableElement getPermissions();
    PortList getPortList();
    Object getPresentation();
    void getPropertyList();
    String getReferenceName();
    DiagramElement getSecondLinkedElement();
    app.style.FontStyle getSelectionStyle();
    app.diagram.ShapeGroup getShapeGroup();
    /** The shape's place and size, as getX, getY, getWidth and getHeight. */
    default int getShapeHeight() {
        return getHeight();
    }
    Object getShapeKind();
    default int getShapeWidth() {
        return getWidth();
    }
    default int getShapeX() {
        return getX();
    }
    default int getShapeY() {
        return getY();
    }
    default void setShapeBounds(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    /** Takes the shape off its diagram (its view only: the model element stays), as one undo record. */
    void detach(app.diagram.ConnectorTarget target);
    /** Whether the shape is taken off its diagram. */
    void setRemoved(boolean removed);
    String getSourceName();
    Style2 getStroke();
    DiagramElement getTarget();
    Object getTextFormat();
    Object getTheme();
    String getTypeNameOrDefault();
    Object getUserImage();
    Object getViewer();
    Object getWorkbench();
    int incomingConnectorCount();
    void initChild(ModelElement3 modelElement3);
    boolean isDetached();
    boolean isNew();
    void log(String name, ModelElement3 modelElement3);
    void logEvent(String name);
    void mark(String name);
    void markModified(String name);
    void n(int value);
    boolean needsRepair();
    Iterator nodeElements();
    void notifyChanged(String name);
    void o(int value);
    int outgoingConnectorCount();
    void putAttribute(String name, DiagramNode diagramNode);
    void r(int value);
    void refresh(boolean flag);
    void removeModelListener(Object modelListener);
    /** Listeners of the shape and the shapes in it are kept as the shape's listeners. */
    default void addChildrenListener(app.diagram.ChildrenListenerType listener) {
        addListener(listener);
    }
    default void removeChildrenListener(app.diagram.ChildrenListenerType listener) {
        removeListener(listener);
    }
    void runCommand(String name);
    Object setAlignment(int alignment);
    void setAutoFit(boolean autoFit);
    Object setAutoFitSize(boolean autoFitSize);
    void setAutoResize(boolean autoResize);
    Object setBodyVisible(boolean bodyVisible);
    void setConnectionPointType(int connectionPointType);
    void setContainer(Component container);
    void setContent(Object content);
    void setExpanded(boolean expanded);
    void setFixed(boolean fixed);
    void setHeaderLength(int headerLength);
    Object setHeaderVisible(boolean headerVisible);
    void setInitialized(boolean initialized);
    void setLayoutMode(int layoutMode);
    void setLineLength(int lineLength);
    void setLocked(boolean locked);
    void setMode(String mode);
    void setModelElementNameAlignment(int modelElementNameAlignment);
    void setNewElement(ModelElement3 newElement);
    void setOffsetX(int offsetX);
    void setOffsetY(int offsetY);
    void setReload(boolean reload);
    void setShowName(boolean showName);
    void setTextAlignment(int textAlignment);
    void setTop(int top);
    Iterator sourceConnectorIterator();
    Iterator targetConnectorIterator();
    Iterator toConnectorIterator();
    void updateSize(boolean flag);
}
