/*
 * Turns layout requests into diagram layouts. applyLayout reads the request's action: '?' hands
 * the whole choice to a LayoutChooser, 'p' picks a style per diagram type in chooseLayoutStyle,
 * and 'r' builds every candidate style and keeps the smallest. Any other char is taken as the
 * style itself. Style 'p' then runs a dedicated tool for the diagram type, and every other style
 * runs a ShapeCreator from ToolFactory2. Some type rules change the global edge-routing option and
 * leave a restorer in pendingRestore, which applyLayout runs once the layout is done. layout and
 * layoutAt can follow the node pass with a connector pass ('o') when the port count is within
 * maxConnectors.
 */
package diagram.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import app.diagram.layout2.CompartmentLayout;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.diagram.element2.Classifier;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.diagram.node.StyledNode;
import app.settings2.OptionsRegistry;
import app.diagram.link.Connector;
import app.diagram.link.Transition;
import app.settings.style.DrawSettings;
import app.settings.style.EdgeStyle;
import app.editor.tools.create.ClassLayoutTool;
import app.editor.tools.create.ElementTool;
import app.editor.tools.create.SequenceLayoutTool;
import app.editor.tools.create.ShapeCreator;
import app.editor.tools.create.ToolFactory2;
import app.dialog.Dialogs;
import app.util.FeatureFlags;
import app.util.Logger;

public class DiagramAutoLayout
{
    /**
     * Port limit for connector layout. The static block sets it from the LayoutMaxConnector flag,
     * or to 300 without the flag; above the limit the connector follow-up passes are skipped and
     * applyLayout shows an error when it has a component.
     */
    public static int maxConnectors;
    // Restores layout options that were changed for the current diagram type
    private Runnable pendingRestore;
    
    /**
     * For an activity diagram with action 'p', a copy of the request with action 'o' runs next,
     * but only if the diagram has ports and no more than maxConnectors of them. The copy does not
     * keep the phase, so it runs in phase 'a'.
     */
    public void layout(final LayoutRequest layoutRequest) {
        this.applyLayout(null, layoutRequest, layoutRequest.getComponent());
        if (layoutRequest.getDiagram().getDiagramKind().equals("ActivityDiagram") && layoutRequest.getAction() == 'p' && layoutRequest.getDiagram().getPorts() != null && layoutRequest.getDiagram().getPorts().length <= DiagramAutoLayout.maxConnectors) {
            final LayoutRequest connectorRequest = new LayoutRequest(layoutRequest);
            connectorRequest.setAction('o');
            this.applyLayout(null, connectorRequest, layoutRequest.getComponent());
        }
    }
    
    /**
     * Runs one request and writes its outcome back with resolveAction. The point is null for
     * whole-diagram runs and is the target location when called from layoutAt.
     */
    private void applyLayout(final Point point, final LayoutRequest layoutRequest, final Component component) {
        // The dialog only informs the user; the steps below still run.
        if (component != null && layoutRequest.getDiagram().getPorts() != null && layoutRequest.getDiagram().getPorts().length > DiagramAutoLayout.maxConnectors) {
            Dialogs.showError(component, LanguageManager.getInstance().translate("Too many connectors, cannot perform connector layout"));
        }
        final Diagram2 diagram = layoutRequest.getDiagram();
        final Component requestComponent = layoutRequest.getComponent();
        // Cleared at the start of each run, so a restorer from an earlier call cannot run again.
        this.pendingRestore = null;
        final char action = layoutRequest.getAction();
        final boolean selection = layoutRequest.getKind() == 'S';
        // '?' returns right after the chooser and records its returned style; pendingRestore stays
        // null, so there is nothing to restore.
        if (action == '?') {
            final char style = this.layoutWithDefaults(diagram, requestComponent, selection);
            layoutRequest.resolveAction(style);
            return;
        }
        boolean success = true;
        final LayoutChooser layoutChooser = new LayoutChooser();
        final DrawSettings drawSettings = new DrawSettings();
        drawSettings.setEnabled(selection);
        // A diagram whose model has no style gets a new default EdgeStyle stored on the model
        // here.
        final EdgeStyle layoutSettings = this.getLayoutSettings(diagram);
        diagram.getModel().setStyle(layoutSettings);
        char style;
        if (action == 'p') {
            style = this.chooseLayoutStyle(diagram, layoutRequest);
        }
        else if (action == 'r') {
            style = this.pickBestStyle(point, layoutRequest, diagram, drawSettings);
        }
        else {
            style = action;
        }
        if (style == 'p') {
            this.layoutByDiagramType(point, layoutChooser, drawSettings, diagram, layoutRequest);
        }
        else {
            // A null creator counts as a failed run.
            final ShapeCreator creator = ToolFactory2.createConfigured(this.resolveStyle(style, diagram), layoutRequest.getFilter(), layoutRequest.isSelectionOnly());
            if (creator != null) {
                success = creator.execute(point, drawSettings, diagram, layoutRequest.getScope());
            }
            else {
                success = false;
            }
        }
        // Success records the requested action, not the concrete style, so an 'r' request reads
        // back 'r'; resolveAction folds some styles into 'm' or 'l'. Failure records '-'.
        if (success) {
            layoutRequest.resolveAction(action);
        }
        else {
            layoutRequest.resolveAction('-');
        }
        // Puts back the edge routing that chooseLayoutStyle changed, after the tool or creator has
        // used it.
        if (this.pendingRestore != null) {
            this.pendingRestore.run();
        }
    }
    
    /**
     * Builds each candidate's result without executing it. Only results with order 0 compete, and
     * a tie keeps the earlier candidate because the comparison is strict. Returns 'b' when nothing
     * qualifies.
     */
    private char pickBestStyle(final Point point, final LayoutRequest layoutRequest, final Diagram2 diagram, final DrawSettings drawSettings) {
        final char[] candidates = { 'f', 'i', 'j', 'h', 'e', 'd', 'g', 'b', 'k' };
        char best = 'b';
        int bestArea = Integer.MAX_VALUE;
        for (int i = 0; i < candidates.length; ++i) {
            final ShapeCreator creator = ToolFactory2.createConfigured(this.resolveStyle(candidates[i], diagram), layoutRequest.getFilter(), layoutRequest.isSelectionOnly());
            if (creator != null) {
                final ShapeSizeInfo result = creator.buildResult(point, drawSettings, diagram, layoutRequest.getScope());
                if (result != null) {
                    final Dimension size = result.getSize();
                    // Clamps the aspect ratio with integer division, so long strips do not win.
                    // For example, 900x100 gives 9 > 3, the height becomes 300 and the area
                    // 270000; 350x100 gives 3, which is not over 3, so it is left as is.
                    if (size.width / size.height > 3) {
                        size.height = size.width / 3;
                    }
                    else if (size.height / size.width > 2) {
                        size.width = size.height / 2;
                    }
                    final int area = size.width * size.height;
                    if (result.getOrder() == 0 && area < bestArea) {
                        bestArea = area;
                        best = candidates[i];
                    }
                }
            }
        }
        return best;
    }
    
    /**
     * Only the state, business process and conversation types run a tool here; an interaction
     * diagram logs a warning and any other type does nothing.
     */
    private void layoutByDiagramType(final Point point, final LayoutChooser layoutChooser, final DrawSettings drawSettings, final Diagram2 diagram, final LayoutRequest layoutRequest) {
        final String diagramType = diagram.getDiagramType();
        if (diagramType.equals("StateDiagram")) {
            new ElementTool().execute(point, drawSettings, diagram, layoutRequest.getScope());
        }
        else if (diagramType.equals("BusinessProcessDiagram")) {
            new ClassLayoutTool().execute(point, drawSettings, diagram, layoutRequest.getScope());
        }
        else if (diagramType.equals("ConversationDiagram")) {
            new SequenceLayoutTool().execute(point, drawSettings, diagram, layoutRequest.getScope());
        }
        else if (diagramType.equals("InteractionDiagram")) {
            Logger.warn("SequenceDiagramAutoLayout moved to umldiagram");
        }
    }
    
    /**
     * Returns 'b' unless a rule for the diagram type matches. The branches that return 'd' for
     * organization, decision model, communication and ER diagrams first change the global edge
     * routing and set pendingRestore.
     */
    private char chooseLayoutStyle(final Diagram2 diagram, final LayoutRequest layoutRequest) {
        final String diagramType = diagram.getDiagramType();
        // Uses 'd' when at least half the ports are generalizations or realizations: 3 of 5 gives
        // 0.6 and 'd', while 2 of 5 gives 0.4 and 'b'.
        if (diagramType.equals("ClassDiagram")) {
            int count = 0;
            final Port[] ports = diagram.getPorts();
            if (ports == null) {
                return 'b';
            }
            // A null array gives 'b'. An empty array gives 0/0 = NaN, so the 'd'
            // branch is not taken.
            for (int i = 0; i < ports.length; ++i) {
                final String elementType = ports[i].getElementType();
                if (elementType.equals("Generalization") || elementType.equals("Realization")) {
                    ++count;
                }
            }
            if ((float)count / ports.length >= 0.5) {
                return 'd';
            }
        }
        else {
            if (diagramType.equals("ActivityDiagram")) {
                return 'd';
            }
            if (diagramType.equals("OrganizationChart") || diagramType.equals("DecisionModelDiagram")) {
                // Saves the current routing value, forces 0, and leaves a restorer so applyLayout
                // can put the old value back.
                final byte previousSetting = OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().getEdgeRouting();
                OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().setEdgeRouting((byte)0);
                this.pendingRestore = new OrganizationChartRestorer(this, previousSetting);
                return 'd';
            }
            // In phase 'a', any container away from (0,0) gives 'p'; if every container is at the
            // origin, including when there are none, the result is 'b'.
            if (diagramType.equals("StateDiagram") && layoutRequest.getPhase() == 'a') {
                final Container2[] containers = diagram.getContainers();
                for (int i = 0; i < containers.length; ++i) {
                    if (containers[i].getBounds().x != 0 || containers[i].getBounds().y != 0) {
                        return 'p';
                    }
                }
                return 'b';
            }
            if (diagramType.equals("InteractionDiagram")) {
                return 'p';
            }
            // Returns 'd' at the first container that is a collaboration swim lane or has a
            // stereotype, each case with its own restorer. Otherwise it sets the orthogonal grid
            // size and returns 'b'.
            if (diagramType.equals("CommunicationDiagram")) {
                final Container2[] containers = diagram.getContainers();
                for (int j = 0; j < containers.length; ++j) {
                    final Container2 container = containers[j];
                    if (container.getElementType().equals("CollaborationSwimLane")) {
                        final byte previousSetting = OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().getEdgeRouting();
                        OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().setEdgeRouting((byte)0);
                        this.pendingRestore = new CollaborationRestorer(this, previousSetting);
                        return 'd';
                    }
                    final ModelElement3 modelElement = container.getModelElement();
                    if (modelElement != null) {
                        final StereotypeProperty stereotypeProperty = (StereotypeProperty)modelElement.getModelPropertyByName("stereotypes");
                        if (stereotypeProperty != null && stereotypeProperty.toMetaModelElementArray().length > 0) {
                            final byte previousSetting = OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().getEdgeRouting();
                            OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().setEdgeRouting((byte)0);
                            this.pendingRestore = new StereotypeRestorer(this, previousSetting);
                            return 'd';
                        }
                    }
                }
                final Rectangle bounds = diagram.getBounds();
                int nodeCount = 0;
                for (int k = 0; k < containers.length; ++k) {
                    final Container2 container = containers[k];
                    if (!container.getElementType().equals("CollaborationMessageFrom") && !container.getElementType().equals("CollaborationMessageTo")) {
                        ++nodeCount;
                    }
                }
                // Message end containers are not counted. With 10 nodes, columns = floor(sqrt
                // 10)+1 = 4; a width of 1000 leaves 680, and 680/3/3-15 = 60, which stays within
                // the 50 floor and 125 cap. Columns is 1 only when no nodes count, and that case
                // has its own branch so nothing is divided by zero.
                final int columns = (int)Math.floor(Math.sqrt(nodeCount)) + 1;
                final int freeWidth = bounds.width - columns * 80;
                int max;
                if (columns == 1) {
                    max = Math.max(50, freeWidth / 3 - 15);
                }
                else {
                    max = Math.max(50, freeWidth / (columns - 1) / 3 - 15);
                }
                final int min = Math.min(125, max);
                OptionsRegistry.getInstance().getOrthogonalGroupLayoutSettingModel().setGridSize(min);
                return 'b';
            }
            // ER diagrams force routing 1 instead of 0, and the old value is again restored after
            // the layout.
            if (diagramType.equals("ERDiagram")) {
                final byte previousSetting = OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().getEdgeRouting();
                OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel().setEdgeRouting((byte)1);
                this.pendingRestore = new ERDiagramRestorer(this, previousSetting);
                return 'd';
            }
            if (diagramType.equals("FreehandDiagram")) {
                return 'd';
            }
            // The dedicated tool is used only in phase 'a'; layoutAt's phase 'b' and
            // layoutDiagram's phase 'c' end with 'b'.
            if ((diagramType.equals("BusinessProcessDiagram") || diagramType.equals("ConversationDiagram")) && layoutRequest.getPhase() == 'a') {
                return 'p';
            }
        }
        return 'b';
    }
    
    private char layoutWithDefaults(final Diagram2 diagram, final Component component, final boolean selection) {
        return new LayoutChooser().chooseLayout(null, selection, diagram, component, '1');
    }
    
    /**
     * 'm' and 'l' are replaced by the symbols of the diagram's head and middle edge styles; every
     * other char passes through unchanged.
     */
    private char resolveStyle(final char style, final Diagram2 diagram) {
        switch (style) {
            case 'm': {
                return this.getLayoutSettings(diagram).getHeadStyle().getSymbol();
            }
            case 'l': {
                return this.getLayoutSettings(diagram).getMiddleStyle().getSymbol();
            }
            default: {
                return style;
            }
        }
    }
    
    /**
     * Kind 'D', action 'p', phase 'c'. The request has a null component, so applyLayout shows no
     * connector dialog.
     */
    public void layoutDiagram(final Diagram2 diagram, final Component component) {
        final LayoutRequest layoutRequest = new LayoutRequest(diagram, null, 'D', 'p');
        layoutRequest.setPhase('c');
        this.layout(layoutRequest);
    }
    
    /**
     * A mind map only moves its single container to point; two or more containers, or none, leave
     * it unmoved.
     */
    public void layoutAt(final Point point, final Diagram2 diagram, final Component component) {
        if ("MindMapDiagram".equals(diagram.getDiagramKind())) {
            final Figure[] figures = diagram.getFigures();
            if (figures != null) {
                Container2 container = null;
                for (int i = 0; i < figures.length; ++i) {
                    if (figures[i] instanceof Container2) {
                        if (container != null) {
                            return;
                        }
                        container = (Container2)figures[i];
                    }
                }
                // A mind map with figures but no container leaves everything unmoved.
                if (container == null) {
                    return;
                }
                final Rectangle bounds = container.getBounds();
                bounds.setLocation(point);
                container.setBounds(bounds);
            }
            return;
        }
        // The scan stops at the first swim lane or system figure, so at most one flag is set.
        boolean hasSwimLane = false;
        boolean hasSystem = false;
        final Figure[] figures = diagram.getFigures();
        if (figures != null) {
            Object unused = null;
            for (int j = 0; j < figures.length; ++j) {
                if ("CollaborationSwimLane".equals(figures[j].getElementType())) {
                    hasSwimLane = true;
                    break;
                }
                if ("System".equals(figures[j].getElementType())) {
                    hasSystem = true;
                    break;
                }
            }
        }
        if (!hasSwimLane && !hasSystem) {
            this.translateAll(diagram, point);
        }
        // A selection pass in phase 'b', then a connector pass unless the kind is an organization
        // chart or ER diagram or there are no ports or too many.
        final LayoutRequest layoutRequest = new LayoutRequest(diagram, null, 'S', 'p');
        layoutRequest.setPhase('b');
        this.applyLayout(point, layoutRequest, component);
        if (!"OrganizationChart".equals(diagram.getDiagramKind()) && !"ERDiagram".equals(diagram.getDiagramKind()) && diagram.getPorts() != null && diagram.getPorts().length <= DiagramAutoLayout.maxConnectors) {
            final LayoutRequest connectorRequest = new LayoutRequest(diagram, null, 'S', 'o');
            connectorRequest.setPhase('b');
            this.applyLayout(point, connectorRequest, component);
        }
        // With a swim lane, containers are shifted down by the bottom of the extent as it is after
        // the layout.
        if (hasSwimLane) {
            this.translateAll(diagram, new Point(0, (int)diagram.getExtent().getMaxY()));
        }
    }
    
    /**
     * Only Container2 figures are shifted, by point's x and y; other figures keep their bounds.
     */
    private void translateAll(final Diagram2 diagram, final Point point) {
        final Figure[] figures = diagram.getFigures();
        for (int i = 0; i < figures.length; ++i) {
            final Rectangle bounds = figures[i].getBounds();
            if (figures[i] instanceof Container2) {
                bounds.translate(point.x, point.y);
                ((Container2)figures[i]).setBounds(bounds);
            }
        }
    }
    
    /**
     * Only a StyledNode is laid out; transitions and connectors log a warning, and other
     * classifiers are ignored.
     */
    public void layoutScenario(final Classifier classifier, final Diagram2 diagram, final Component component) {
        if (classifier instanceof StyledNode) {
            new CompartmentLayout().onScenarioLayout(classifier, diagram);
        }
        else if (classifier instanceof Transition) {
            Logger.warn("SequenceDiagramScenarioLayout moved to UMLDiagram");
        }
        else if (classifier instanceof Connector) {
            Logger.warn("SequenceDiagramFlowLayout moved to UMLDiagram");
        }
    }
    
    public void layoutNothing(final Diagram2 diagram) {
    }
    
    /**
     * Temporarily gives the diagram the subtree's containers for the chooser, then puts back
     * the diagram's own containers.
     */
    public void layoutSubtree(final Container2 container, final Diagram2 diagram, final Component component) {
        if (container != null) {
            final LayoutChooser layoutChooser = new LayoutChooser();
            final Container2[] containers = container.getContainers();
            final Container2[] previousContainers = diagram.getContainers();
            diagram.setContainers(containers);
            // The chooser's returned style is not used here.
            layoutChooser.chooseLayout(null, true, diagram, component, '1');
            diagram.setContainers(previousContainers);
        }
    }
    
    /**
     * The fallback EdgeStyle is not stored by this method.
     */
    private EdgeStyle getLayoutSettings(final Diagram2 diagram) {
        final Object edgeStyle = diagram.getModel().getStyle();
        if (edgeStyle != null) {
            return (EdgeStyle)edgeStyle;
        }
        return new EdgeStyle();
    }
    
    static {
        if (FeatureFlags.isDefined("LayoutMaxConnector")) {
            DiagramAutoLayout.maxConnectors = FeatureFlags.getInt("LayoutMaxConnector");
        }
        else {
            DiagramAutoLayout.maxConnectors = 300;
        }
    }
}
