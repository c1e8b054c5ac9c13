package app.diagram;

import app.model.ModelElement2;
import app.diagram.model3.Container2;
import app.modeling.ui.Concept;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.project.Project2;
import app.view.DiagramNode;
import app.xml.XmlElement;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.Iterator;

/**
 * A diagram of the project: its shapes and connectors, and the diagram model that holds it.
 */
public interface Diagram2 extends DiagramContainer, Concept, ModelElement2, com.vp.plugin.diagram.IDiagramUIModel, app.core.LockableElement, generated.HasId {

    /**
     * The scales a diagram offers, as its zoom control lists them: percentages, then the named
     * scales that fit the diagram to the page, the width or the height (see applyNamedScale).
     */
    String[] SCALE_CHOICES = {"800%", "500%", "200%", "150%", "100%", "75%", "50%", "25%", "Page", "Width", "Height"};

    /** A diagram shows its diagram type in the logical view. */
    @Override
    default String getLogicalViewType() {
        return getDiagramType();
    }

    boolean acceptsShapeType(String name);
    boolean acceptsType(String name);
    void activate();
    void addChangeListener(PropertyChangeListener listener);
    void addConnector(Connector connector);

    /** Makes the element one of the diagram's, as a builder does before it lays the diagram out. */
    default void registerElement(DiagramElement element) {
        addShape(element);
    }

    /** Lets the diagram take shapes of the type: it takes every type it supports, so none is to enable. */
    default void enableShape(String type) {
    }
    void addDiagramElement(DiagramElement diagramElement);
    void addDiagramListener(PropertyChangeListener diagramListener);
    DiagramElement addElement(String element);
    DiagramElement addElement(DiagramElement element);
    void addElementListener(PropertyChangeListener elementListener);
    void addListener(ItemListener listener);
    void addListener(PropertyChangeListener listener);
    void addModelListener(PropertyChangeListener modelListener);
    void addOptionListener(PropertyChangeListener optionListener);
    void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);
    void addPropertyListener(Object propertyListener);
    void addShape(DiagramElement shape);
    void addTag(String tag);
    void addToDiagram(DiagramElement toDiagram);
    DiagramNode am(String name);
    void applyNamedLayout(String name, DiagramElement[] diagramElements);

    /** Lays the request's elements out by its named layout (applyNamedLayout). */
    default void applyLayout(LayoutRequest request) {
        applyNamedLayout(request.getName(), request.getElements());
    }
    boolean applyNamedScale(String name);
    void applySetting(String name);
    void arrange(DiagramElement[] diagramElements);
    Iterator associationIterator();
    String getUIModelName();
    boolean canEdit();
    boolean canEditAutoFitShapesSize();
    boolean canEditBackground();
    boolean canEditConnectorStyle();
    boolean canEditElementNameAlignment();
    boolean canEditGrid();
    boolean canEditName();
    boolean canEditParentModel();
    boolean canEditTaggedValues();
    boolean canEditViewpoint();
    boolean canEditZoomRatio();
    boolean canReveal(boolean flag, boolean flag2);
    Object cG();
    Iterator uiModelElementIterator();
    void clearContent();
    void configureLock(Component component);
    boolean containsPluginElements();
    DiagramElement createConnector(String name, boolean flag);
    Connector createDiagramElement(String name);
    Connector createDiagramElement(String name, String name2, boolean flag);
    <T extends DiagramElement> T createElement(String name);
    <T extends DiagramElement> T createElement(String name, boolean flag);
    <T extends DiagramElement> T createElement(String name, String name2, boolean flag);
    DiagramElement createElementWithId(String name, String name2, boolean flag);
    DiagramElement createEmptyElement(String name);
    Object createFigure(String name);
    Connector createNamedElement(String name, String name2);
    Object createNode(String name);
    DiagramElement createObject(String name);
    DiagramElement createObjectWithId(String name, String name2, boolean flag);
    <T extends DiagramElement> T createShape(String name);
    <T extends DiagramElement> T createShape(String name, boolean flag);
    DiagramElement createShapeWithId(String name, String name2, boolean flag);
    <T extends DiagramElement> T createView(String name);
    Object d(ModelElement3 modelElement3);
    Iterator diagramElementIterator();
    void dispatch(String name, Boolean value);

    /** Tells the diagram of a change made to it (the reconnect dialog's "2CmCgd"); the in-memory diagram needs no notice. */
    default void dispatch(String name, Object value) {
    }
    String getXmiName();
    Image getUIModelImage();
    Iterator elementIterator();
    Iterator elements();
    void executeCommand(String name);
    void executeCommand(String name, Object[] objects);
    DiagramElement[] findByType(Object value);
    DiagramElement findChild(String name);
    DiagramElement findDiagramElement(ModelElement3 modelElement3);
    DiagramElement findElement(String name);
    /** The diagram element of the id, as findElement finds it. */
    default DiagramElement getObject(String id) {
        return findElement(id);
    }

    default DiagramElement findById(String id) {
        return findElement(id);
    }
    DiagramElement findElement(ModelElement3 modelElement3);
    DiagramElement findElementFor(ModelParent modelParent);
    DiagramElement findFor(ModelElement3 modelElement);
    Object findObject(String name);
    DiagramElement findOrCreateElement(String name, String name2, boolean flag);
    DiagramElement findPresentation(ModelElement3 modelElement3);
    ShapeGroup findShapeGroup(String name);
    void addShapeGroup(ShapeGroup group);
    ShapeGroup[] getShapeGroups();
    DiagramElement findView(ModelElement3 modelElement3);
    void fireChange(String name, ModelElement3[] modelElement3s);
    /** Tells of a pane's selection change: the elements selected in it. */
    default void fireChange(String name, EditorEvent event) {
        fireChange(name, event.elements);
    }
    void fireEvent(String name);
    void fireTrigger(String name);
    void fireTriggerWithArgument(String name, Boolean value);
    DiagramElement[] getAllElements();
    Iterator getAssociations();
    Color getBackground();
    Color getBackgroundColor();
    Object getCanvas();
    Diagram2[] getChildDiagrams();
    Iterator getChildIterator();
    Iterator getChildren();
    Iterator getChildren(boolean flag);
    int getColumnDisplayType();
    Object getCommentContainer(boolean flag);
    DiagramComments getComments(boolean flag);
    Object getCommitTarget();
    int getConnectionPointStyle();
    Connector[] getConnectors();

    /** The diagram's connectors (getConnectors). */
    default Connector[] toConnectorArray() {
        return getConnectors();
    }

    int getConnectorStyle();
    /** The diagram model that holds the diagram. */
    DiagramModel2 getContainer();
    String getContainerName();
    Container2[] getContainers();
    Iterator getContents();
    Object getContentType();
    DiagramModel2 getContext();
    Object getController();
    /** When the diagram was made, as the diagram's properties show it. */
    String getCreateTime();
    String[] getCustomSortIds();
    Object getDeletionMark();
    Diagram2 getDiagram();
    Object getDiagramData();
    DiagramElement getDiagramElement(ModelElement3 modelElement3);
    DiagramElement getDiagramElementById(String name);
    DiagramElement[] getDiagramElements();
    DiagramElement[] getDiagramElements(String name);
    Object getDiagramId();
    DiagramModel2 getDiagramManager();
    DiagramModel2 getDiagramModel();

    /** What deletes the diagram: its diagram model (DiagramModel2.delete); none for a diagram outside a model. */
    default DiagramModel2 getDeleteAction() {
        return getDiagramModel();
    }

    /** Lets the diagram's editor go: the diagram model closes it where it is open. */
    default void dispose() {
        if (getDiagramModel() != null) {
            getDiagramModel().closeDiagram(this);
        }
    }
    ModelElement3 getDiagramModelElement();
    String getDiagramName();

    /** Renames the diagram. */
    default void setDiagramName(String name) {
        setName(name);
    }
    void getDiagramPane();

    /** Runs the named task on this diagram (an analysis showing its findings in it). */
    default void runTask(String name, java.util.function.Consumer<Diagram2> task) {
        task.accept(this);
    }

    /** Shows the analysis of the request's views in this diagram, as the task named name. */
    default void showAnalysis(String name, app.dependents.AnalysisRequest request) {
        runTask(name, request.createTask());
    }
    String getDiagramType();
    int getDisplayLevel();
    int getDisplayMode();
    String getDisplayName();
    Object getDocument();
    String getDocumentation();

    /** The text a report shows for the diagram: its documentation. */
    default String getDescription() {
        return getDocumentation();
    }
    Port[] getEdges();
    Object getEditor();

    /** The view the diagram is shown in, which getEditor gives. */
    void setEditor(Object editor);
    Object getEditorType();
    DiagramElement[] getElementArray();
    DiagramElement getElement(int index);
    DiagramElement getElementAt(int value);
    DiagramElement getElementById(String name);

    /** The element of that id, or null (getElementById). */
    default DiagramElement lookupElement(String id) {
        return getElementById(id);
    }

    default DiagramElement findElementById(String id) {
        return getElementById(id);
    }
    int getElementCount();
    DiagramElement getElementFor(ModelElement3 modelElement3);
    Iterator getElementIterator();
    DiagramElement[] getElements();
    DiagramElement[] getElementsByType(String name);
    DiagramElement[] getElementsOfType(String name);

    default DiagramElement[] elementsOfType(String name) {
        return getElementsOfType(name);
    }
    String getEncodedDocumentation(boolean flag);
    Figure[] getFigures();
    Figure[] getFiguresOfType(String name);
    String getFileName();
    int getFontSize();
    Color getGridColor();
    int getGridHeight();
    int getGridSize();
    int getGridWidth();
    Object getGroupType();
    Object getHandler();
    String getId();
    int getIntProperty(String name);
    String getKey();
    Object getKind();
    Object getKindId();
    String getLabel();
    Object getLanguage();
    /** When the diagram last changed; null while it has not changed since it was made. */
    String getLastModifiedTime();
    Object getLayers();
    LayersModel getLayersModel();

    /** Makes the layer of that index the active one; an index the diagram has no layer for changes nothing. */
    default void setLayer(int index) {
        LayersModel layers = getLayersModel();
        if (layers != null && index >= 0 && index < layers.count()) {
            layers.setActiveLayer(layers.getLayers()[index]);
        }
    }
    Object getLayouter();
    /** The left and top edges of the diagram's drawing area, where layouts start placing shapes. */
    int getLeft();
    app.model.Lock getLock(boolean flag);
    ModelElement3 getMasterNode(boolean flag);
    Object getMetaModelElementSchema();
    DiagramModel2 getModel();
    ModelElement3 getModelElement();
    String getModelName();
    ModelRepository2 getModelRepository();

    /** The type whose icon the diagram is shown with: its diagram type. */
    default String getIconType() {
        return getDiagramType();
    }

    /** The namespace its name must be unique in: its diagram type. */
    default String getNamespace() {
        return getDiagramType();
    }

    /** Shows the diagram again, as the explorer asks before a cut moves its elements. */
    default void refreshDiagram() {
        refresh();
    }

    /** What shows the diagram's documentation. */
    default DiagramDocumentation getDocumentationHandler() {
        return new DiagramDocumentation();
    }

    /** The model repository, under the name the model explorer asks it by. */
    default ModelRepository2 getDiagramRepository() {
        return getModelRepository();
    }
    Object getModelRoot();
    String getModelTypeName();
    Object getModelView();
    String getName();
    int getNameAlignment();
    String getNickname();
    DiagramNode[] getNodes();
    XmlElement getNotationNode();
    Object getObjects();
    DiagramNode getOrCreateElement(String name, boolean flag);
    Diagram2 getOriginal();
    ModelElement3 getOwner();
    ModelElement3 getOwnerElement();
    DiagramModel2 getOwnerModel();
    String getOwnerName();
    ModelElement3 getOwnerNode();
    Project2 getOwnerProject();
    Object getOwnerRef();
    Object getOwnerView();
    Object getOwningPackage();
    Object getParent();
    ModelElement3 getParentModel();
    ModelElement3 getParentModelElement();
    Object getPartModel();
    Object getPath();
    Object getPresentation();
    InputStream getPreviewStream();
    Project2 getProject();
    Object getProjectNode();

    /** Whether the diagram may be shared on SelriTia, the teamwork server's portal: a diagram of a teamwork project. */
    default boolean supportsSelriTia() {
        return getProject() != null && getProject().isTeamworkProject();
    }
    Object getProperties();
    String getProperty(String name);
    app.model.PropertyAccessor[] getPropertyAccessors();
    String getPropertyValue(String name);
    String getRealName();
    ModelElement3 getReferencedElement();
    /** What draws the diagram into an image: its diagram model. */
    DiagramModel2 getRenderer();
    Object getRepository();
    RevisionTable getRevisionTable();
    Object getRootContainer();
    String[] getRootIds();
    ModelElement3 getRootElement();
    /** The router that lays the diagram's connectors along their points once its shapes have moved. */
    DiagramRouter getRouter();
    double getScale();
    double getScaleFactor();
    DiagramElement[] getSelectedElements();
    DiagramSelection getSelectionModel();
    Object getShape(String name);
    DiagramElement getShapeById(String name);
    DiagramElement[] getShapes();
    DiagramElement[] getShapesByType(String name);

    /** The diagram's elements of the kind an element's getDiagramKey names. */
    default DiagramElement[] getElementsByKey(String key) {
        return getShapesByType(key);
    }

    /** The kind of shape the diagram is, as icons and lists name it: its diagram type. */
    default String getShapeType() {
        return getDiagramType();
    }
    String getSortName();
    ModelElement3 getStartNode();
    int getState();
    int getStatus();
    ModelElementCollection getSteps();
    String getStringProperty(String name);
    String getTitle();
    String getTitleKey();
    int getTop();
    String getType();
    Object getTypeCode();
    String getTypeKey();
    String getTypeName();
    DiagramModel2 getUIModelRepository();
    Object getUpdateManager();
    Object getView();
    Object getView(String name);
    Object getViewIndex();
    Object getViewpointRegistry();
    /** The viewpoints applied to the diagram, as app.registry.CallbackRegistry keeps them. */
    void setViewpointRegistry(Object viewpointRegistry);
    String[] getVisibleConnectors();
    String getWriterKey();
    boolean hasOwnerNode(boolean flag);
    void invokeAction(String name, DiagramElement diagramElement);
    boolean hasSpecification();
    boolean isAccessible();
    boolean isAlignToGrid();
    boolean isAllowModifyForLocked();
    boolean isAutoFitShapesSize();
    boolean isAutoIncrementFlag();
    boolean isAvailable();
    boolean isColored();
    boolean isCustomSorted();
    boolean isDefaultFlag();
    boolean isDeleteAllowed();
    boolean isDeleted();
    boolean isDetached();
    boolean isDetailed();
    boolean isEditable();
    boolean isElementLocked();
    boolean isEmpty();
    boolean isExcluded();
    boolean isExpandable();
    boolean isExportable();
    boolean isGridVisible();
    boolean isHiddenFlag();
    boolean isHierarchical();
    boolean isIndexedFlag();
    boolean isLocked();

    void setLocked(boolean locked);
    boolean isModifiable();
    boolean isModified();
    boolean isNameUnresolved();
    boolean isNicknameFixed();
    boolean isOpenable();
    boolean isOpened();
    boolean isPreviewable();

    /** Whether the diagram lies on fixed pages, as printing it needs: it can be previewed. */
    default boolean isFixed() {
        return isPreviewable();
    }
    boolean isReadOnly();

    /** A diagram that is not read-only may be changed (the lock walk of the trees asks it as a path's last element). */
    default boolean canModify() {
        return !isReadOnly();
    }
    boolean isRemoved();
    boolean isReportable();
    boolean isSaveSuppressed();
    boolean isShowTaggedValues();
    boolean isStale();
    boolean isSupportedType(String name);

    /**
     * Whether this edition draws diagrams of the kind: like the other edition features, every
     * edition level but 1 does.
     */
    /**
     * The letter of the layout style the diagram was last laid out with (app.ui.menu.StyleNames),
     * which the diagram keeps as its "lastLayoutStyle"; '?' where it was never laid out with one.
     */
    static char getLastLayoutStyle(Diagram2 diagram) {
        String style = diagram.getStringProperty("lastLayoutStyle");
        return style == null || style.isEmpty() ? '?' : style.charAt(0);
    }

    /** The letter of the diagram's kind: the first letter of its diagram type, lower case; '?' where it has none. */
    static char kindOf(Diagram2 diagram) {
        String type = diagram.getDiagramType();
        return type == null || type.isEmpty() ? '?' : Character.toLowerCase(type.charAt(0));
    }

    static boolean isSupported(String diagramType) {
        return app.config2.ProductEnvironment.editionLevel != 1;
    }

    /** The edition level that draws diagrams of the kind: this product's. */
    static int requiredEdition(String diagramType) {
        return app.config2.ProductEnvironment.editionLevel;
    }
    boolean isSymbolic();
    boolean isVisible();
    boolean isZoomRatioEditable();
    Iterator iterateElements();
    void layoutElements(DiagramElement[] diagramElements);
    void loadExtendedProperties();
    void lockWithUI(Component component);
    void mark(String name);
    Connector newElement(String name);
    <T extends DiagramElement> T newInstance(String name);
    boolean paintPreview(Graphics graphics, int value, int value2);
    void performActionWith(String name, String[] strings);
    void placeElement(DiagramElement diagramElement, boolean flag);
    void prepareForCommit();
    void prepareForCopy();
    void prepareLayout();
    void preparePreview();
    void putProperty(String name, Boolean value);
    void refresh();
    void refresh(DiagramElement diagramElement);
    void refreshView();
    void refreshViews();

    /** Redraws the nodes a layout changed; a diagram that redraws whole redraws its views. */
    default void updateNodes(app.view.DiagramNode[] nodes) {
        refreshViews();
    }

    void register(Connector connector);
    void removeChangeListener(PropertyChangeListener listener);
    void removeConnector(Connector connector);
    void removeDiagramListener(PropertyChangeListener diagramListener);
    void removeElementListener(PropertyChangeListener elementListener);
    void removeListener(ItemListener listener);
    void runOperation(String name);
    void removeListener(PropertyChangeListener listener);
    void removeModelListener(PropertyChangeListener modelListener);
    void removeNode(DiagramNode node);
    void removeOptionListener(PropertyChangeListener optionListener);
    void removeProperty(String property);
    void removePropertyChangeListener(PropertyChangeListener propertyChangeListener);
    void removePropertyListener(Object propertyListener);
    void reset();
    void resetContents();
    void runAction(String name);
    void sendCommand(String name);
    void setAlignToGrid(boolean alignToGrid);
    void setAttribute(String name, Boolean value);
    void setAutoFitShapesSize(boolean autoFitShapesSize);
    void setBackground(Color background);
    void setChildDiagram(boolean childDiagram);
    void setColor(int color);
    void setConnectionPointStyle(int connectionPointStyle);
    void setConnectionRouter(int connectionRouter);
    void setConnectorStyle(int connectorStyle);
    void setDisplayLevel(int displayLevel);
    void setDisplayMode(int displayMode);
    void setDisplayStyle(int displayStyle);
    void setDocumentation(String documentation);
    void setElementsProperty(String name, DiagramElement[] diagramElements);
    void setElementVisible(DiagramElement diagramElement, boolean flag);
    void setEncodedDocumentation(String encodedDocumentation);
    void setFigures(Figure[] figures);
    void setFlag(String name, Boolean value);
    void setFlags(int flags);
    void setGridColor(Color gridColor);
    void setGridVisible(boolean gridVisible);
    void setId(String id);
    void setKind(int kind);
    void setLayoutMode(String layoutMode);
    void setLayoutState(String layoutState);
    /** Whether the diagram shows the elements of the model type. */
    void setModelTypeOption(String modelType, boolean shown);
    void setModelReference(String name, String name2);
    void setModified(boolean modified);

    /** Marks the diagram changed (or not): setModified under the name the grids use. */
    default void setChanged(boolean changed) {
        setModified(changed);
    }
    void setName(String name);
    void setName(String name, Object language);
    void setNameAlignment(int nameAlignment);
    void setNested(boolean nested);
    void setNickname(String nickname);
    void setOpen(boolean open);
    void setOption(String option);
    void setOption(int option);
    Object setProperty(String name, Boolean value);
    Object setProperty(String name, String name2);
    Object setProperty(String name, String[] strings);
    void setScale(double scale);
    void setShowTaggedValues(boolean showTaggedValues);
    void setState(int state);
    void setStringProperty(String name, String name2);
    void setTitle(String title);
    void setViewpointAddress(String viewpointAddress);

    /** The id of the viewpoint the diagram is drawn for, or null. */
    default String getViewpointAddress() {
        return null;
    }
    Object setVisibleConnectors(String[] visibleConnectors);
    void setZoom(double zoom);
    Iterator shapeIterator();
    boolean shouldOpen();
    boolean shouldTrack();
    boolean supportsElementClass(String name);
    boolean supportsLayers();
    boolean supportsOverlays();
    boolean supportsShapeType(String name);
    boolean supportsType(String name);
    DiagramElement[] toDiagramElementArray();
    DiagramElement[] toDiagramElementArray(String type);
    void unlock(Component component);
    void validate();

    // ----- how the class shapes of the diagram show their members, kept among its properties -----

    /** The option of the name, or the value where it is unset. */
    private int option(String name, int unset) {
        String value = getStringProperty(name);
        return value == null || value.length() == 0 ? unset : Integer.parseInt(value.trim());
    }

    private boolean flag(String name, boolean unset) {
        String value = getStringProperty(name);
        return value == null || value.length() == 0 ? unset : Boolean.parseBoolean(value.trim());
    }

    private String[] ids(String name) {
        String value = getStringProperty(name);
        return value == null || value.length() == 0 ? null : value.split(",");
    }

    /** Which attributes show: 0 none, 1 all, 2 the public ones, 3 all but the excluded ids. */
    default int getAttributeVisibility() { return option("showAttributeType", 1); }
    default void setAttributeVisibility(int visibility) { setStringProperty("showAttributeType", Integer.toString(visibility)); }
    default String[] getExcludedIds() { return ids("hiddenAttributes"); }
    /** Which literals or members of a compartment show, as getAttributeVisibility. */
    default int getMode() { return option("mode", 1); }
    /** Which operations show: 0 none, 1 all, 2 the public ones, 3 all but the hidden ids. */
    default int getShowOperationType() { return option("showOperationType", 1); }
    default void setShowOperationType(int type) { setStringProperty("showOperationType", Integer.toString(type)); }
    default String[] getHiddenOperationIds() { return ids("hiddenOperations"); }
    /** How members are sorted: 0 as the model orders them. */
    default int getSortMode() { return option("attributeSortType", 0); }
    default void setSortMode(int mode) { setStringProperty("attributeSortType", Integer.toString(mode)); }
    default void setReorderScope(int mode) { setSortMode(mode); }
    default int getOperationSortOrder() { return option("operationSortType", 0); }
    default void setOperationSortOrder(int order) { setStringProperty("operationSortType", Integer.toString(order)); }
    /** 0 the plain layout of attributes, 1 the detailed one, 2 the usual one. */
    default int getLayout() { return option("layout", 2); }
    /** 0 centred, 1 right, 2 left. */
    default int getAlignment() { return option("alignment", 2); }
    default int getTypeDisplay() { return option("typeDisplay", 0); }
    default boolean isFullName() { return flag("fullName", true); }
    default boolean isShowVisibility() { return flag("showVisibility", true); }
    default boolean isShowMultiplicity() { return flag("showMultiplicity", true); }
    default boolean isShowInitial() { return flag("showInitial", true); }
    default boolean isShowDefault() { return flag("showDefault", true); }
    /** Whether the inherited members show, and the shapes show all members. */
    default boolean isShowInherited() { return flag("showInherited", false); }
    default boolean isInheritedShown() { return isShowInherited(); }
    default boolean isShowingAll() { return isShowInherited(); }
    default boolean isIncludeGeneralizations() { return flag("includeGeneralizations", false); }
    default boolean isDetailedOperations() { return flag("detailedOperations", true); }
    default boolean isParameterNamesShown() { return flag("parameterNamesShown", true); }
    default boolean isAbstractShown() { return flag("abstractShown", false); }
    default boolean isStaticShown() { return flag("staticShown", false); }
    default boolean isExceptionsShown() { return flag("exceptionsShown", false); }
    default boolean isMetaTypesShown() { return flag("metaTypesShown", false); }
    default boolean isTagsShown() { return flag("tagsShown", false); }
    default boolean isMultiplicityShown() { return flag("multiplicityShown", false); }
    default boolean isMultiplicityDetailed() { return flag("multiplicityDetailed", false); }
    default boolean isEnumerationsShown() { return flag("enumerationsShown", false); }
    default boolean isWideText() { return flag("wideText", false); }
    default boolean isTallText() { return flag("tallText", true); }
    /** Whether the alternate layout of literals is unset. */
    default boolean unsetAlternateLayout() { return !flag("alternateLayout", false); }
    /** The diagram whose options these are. */
    default Diagram2 getConcept() { return this; }
    /** The element whose members the shapes show. */
    default ModelElement3 getRoot() { return getOwnerElement(); }

    /** Tells the listeners that the shapes' view of the name changed. */
    default void markChanged(String name) { fireEvent(name); }
    default void notifyChange(String name) { fireEvent(name); }
    default void notifyChanged(String name) { fireEvent(name); }
    default void logAction(String name) { fireEvent(name); }
    default void logEvent(String name) { fireEvent(name); }
    default void publish(String name, EditorEvent event) { fireChange(name, event); }

    /**
     * Whether the name may be given to the context's diagram: not empty, and no other diagram of
     * its type in its model has it. A name refused is told over the context's window.
     */
    static boolean validateName(String name, LicenseContext context) {
        Diagram2 diagram = context.getDiagram();
        if (name == null || name.trim().length() == 0) {
            app.dialog.Dialogs.showError(context.getFocusedWindow(),
                    app.i18n.LanguageManager.getInstance().translate("Invalid diagram name."));
            return false;
        }
        DiagramModel2 model = diagram == null ? null : diagram.getDiagramModel();
        if (model != null) {
            for (Iterator it = model.diagramIterator(); it.hasNext();) {
                Object other = it.next();
                if (other != diagram && other instanceof Diagram2 && name.equals(((Diagram2) other).getName())
                        && diagram.getTypeName().equals(((Diagram2) other).getTypeName())) {
                    app.dialog.Dialogs.showError(context.getFocusedWindow(), app.i18n.LanguageManager.getInstance()
                            .formatOne("Diagram name \"{0}\" exist. Please input another name.", name));
                    return false;
                }
            }
        }
        return true;
    }
}
