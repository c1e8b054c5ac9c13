package app.ui.menu;

import javax.swing.JMenu;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ShowIdHelper;
import app.shapes.LabelShape;

/**
 * The popup menu of a business process element that stands for a diagram of its own (a
 * sub-process): Refresh Diagram opens the diagram it refers to ("diagramId"), Correlation Sets and
 * Variables open the element's specification at those pages, and on a business process diagram
 * Configure Show ID Options configures how the diagram shows its elements' ids. On a sub-process
 * shape, Convert to Task puts a task in its place, and where the diagram lets each element choose,
 * its presentation options choose how it shows its ID.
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

    /** After the presentation options submenu, Convert to Task where the element is a sub-process. */
    @Override
    protected JMenu buildMenu(LanguageManager lm) {
        JMenu options = super.buildMenu(lm);
        if (element instanceof LabelShape) {
            add(createMenuItem("ConvertToTask", null, lm.translate("Convert to Task"), null, new ConvertToTaskAction(this)));
        }
        return options;
    }

    /** A sub-process's show ID options (follow the diagram, below caption, hide), where the diagram lets each element choose. */
    @Override
    protected void addShowIdMenuItems(JMenu menu, LanguageManager lm) {
        Diagram2 diagram = element.getDiagram();
        if (element instanceof LabelShape && diagram instanceof BusinessProcessDiagramUI
                && ((BusinessProcessDiagramUI) diagram).getShowIdMode() == 2) {
            byte option = ShowIdHelper.resolveShowIdOption(element, (byte) ((LabelShape) element).getShowIdOption());
            ShowIdOptionAction5 action = new ShowIdOptionAction5(this);
            menu.add(createDefaultOptionItem(option, 0, lm.translate("Follow Diagram"), null, action, "presentationOption", "ShowIdFollow"));
            menu.add(createOptionItem(option, 15, lm.translate("Below Caption"), null, action, "presentationOption", "ShowIdBelowCaption"));
            menu.add(createOptionItem(option, 1, lm.translate("Hide"), null, action, "presentationOption", "ShowIdHide"));
        }
    }
}
