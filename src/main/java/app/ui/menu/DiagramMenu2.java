package app.ui.menu;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * The popup menu of a business process element that stands for a diagram of its own (a
 * sub-process): Refresh Diagram opens the diagram it refers to ("diagramId"), Correlation Sets and
 * Variables open the element's specification at those pages, and on a business process diagram
 * Configure Show ID Options configures how the diagram shows its elements' ids.
 */
public class DiagramMenu2 extends AbstractMenuBuilder {

    public DiagramMenu2(ApplicationContext context) {
        super(context);
    }

    /** Whether the diagram the element stands on may be changed. */
    boolean isDiagramEditable() {
        return isCommandAllowed() && element.getDiagram().isAllowModifyForLocked();
    }

    /** After the shared items, the items of the element's process and diagram. */
    @Override
    protected void buildMenu(boolean above) {
        super.buildMenu(above);
        ModelElement3 modelElement = element.getModelElement();
        if (modelElement == null) {
            return;
        }
        LanguageManager lm = LanguageManager.getInstance();
        addSeparator();
        if (modelElement.getModelPropertyAsString("diagramId") != null) {
            add(createMenuItem("RefreshDiagram", null, lm.translate("Refresh Diagram"), null, new RefreshDiagramAction(this)));
        }
        add(createMenuItem("CorrelationSets", null, lm.translate("Correlation Sets..."), null, new CorrelationSetsAction(this, modelElement)));
        add(createMenuItem("Variables", null, lm.translate("Variables..."), null, new VariablesAction(this, modelElement)));
        Diagram2 diagram = element.getDiagram();
        if (diagram instanceof BusinessProcessDiagramUI) {
            add(createMenuItem("ConfigureShowIdOptions", null, lm.translate("Configure Show ID Options..."), null,
                    new DiagramConfigureShowIdAction(this, (BusinessProcessDiagramUI) diagram)));
        }
    }
}
