package app.ui.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.dependents.ModelElementMenu;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.export.facade.ExportService;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.rules.RuleElement;

/**
 * The popup menu of a decision table's rule family, opened on the element or on a diagram element that shows it
 * (PopupMenuFactory makes it for the model type DMRuleFamily). Opened on a diagram, it exports the
 * selected rule families, or every one of the diagram, to MS Word, and imports them back from a
 * document.
 */
public class DecisionRuleFamilyMenu extends ModelElementMenu {

    public DecisionRuleFamilyMenu(ModelElement3 modelElement, DiagramElement diagramElement, ApplicationContext context) {
        super(context, modelElement, diagramElement);
    }

    @Override
    protected String initMenu() {
        String key = super.initMenu();
        final Diagram2 diagram = m_element == null ? null : m_element.getDiagram();
        if (diagram != null) {
            LanguageManager lm = LanguageManager.getInstance();
            addSeparator();
            JMenuItem selected = new JMenuItem(lm.translate("Export Selected Rule Families to MS Word..."));
            selected.addActionListener(e -> new ExportService().exportModel(selection.getComponent(), diagram, selectedRules(diagram)));
            add(selected);
            JMenuItem all = new JMenuItem(lm.translate("Export Decision Model to MS Word..."));
            all.addActionListener(e -> new ExportService().exportModel(selection.getComponent(), diagram));
            add(all);
            JMenuItem back = new JMenuItem(lm.translate("Import Decision Model from MS Word..."));
            back.addActionListener(e -> new ExportService().canExport(selection.getComponent(), diagram.getDiagramModel().getProject()));
            add(back);
        }
        return key;
    }

    private static RuleElement[] selectedRules(Diagram2 diagram) {
        List<RuleElement> rules = new ArrayList<RuleElement>();
        for (DiagramElement element : diagram.getSelectedElements()) {
            if ((Object) element instanceof RuleElement) {
                rules.add((RuleElement) (Object) element);
            }
        }
        return rules.toArray(new RuleElement[rules.size()]);
    }
}
