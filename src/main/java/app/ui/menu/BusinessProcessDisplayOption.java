package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import app.dependents.Markable;
import app.i18n.LanguageManager;
import app.undo4.UndoPresentation;
import app2.shape.BusinessProcessFigure;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;

import javax.swing.JMenu;

/**
 * Display option provider for business process figures, backed by the owning menu's selected
 * element and its undo registration.
 */
class BusinessProcessDisplayOption implements DisplayOptionProvider {
    final BusinessProcessDisplayMenu owner;

    BusinessProcessDisplayOption(final BusinessProcessDisplayMenu displayMenu) {
        this.owner = displayMenu;
    }

    public DiagramElement getElement() {
        return this.owner.selectedElement;
    }

    public JMenu createMenu(final String s, final String s2, final String s3) {
        return this.owner.createSubMenu(s, s2, s3);
    }

    public String getOptionKey() {
        return "businessProcessDisplayOption";
    }

    /**
     * Diagram-level setting shown as the "Follow Diagram" choice when the element sits on an
     * AlvoTor diagram.
     */
    public int getModelValue(final AlvoTorDiagramUI alvoTorDiagramUI) {
        return alvoTorDiagramUI.getBusinessProcessDisplayOption();
    }

    /**
     * Used instead of the diagram setting when the element's diagram is not an AlvoTorDiagramUI;
     * 2 maps to "Show as Box".
     */
    public int getDefaultValue() {
        return 2;
    }

    /**
     * Cast assumes the selected element is a BusinessProcessFigure; any other type throws
     * ClassCastException.
     */
    public int getValue(final DiagramElement diagramElement) {
        return ((BusinessProcessFigure) diagramElement).getShowOption();
    }

    public void register(final UndoPresentation undoPresentation, final Markable markable, final String s, final Class<?> clazz) {
        this.owner.changeProperty(undoPresentation, markable, s, clazz);
    }

    /**
     * Changes are dropped silently when the owner is not editable.
     */
    public void setValue(final DiagramElement diagramElement, int n) {
        if (this.owner.isEditable()) {
            ((BusinessProcessFigure) diagramElement).setShowOption(n);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    public boolean appliesTo(final DiagramElement diagramElement) {
        return diagramElement instanceof BusinessProcessFigure;
    }

    public void populateMenu(final JMenu menu, final LanguageManager languageManager, final int n, final VPContextActionController vpContextActionController, final String s, final int n2) {
        final StringBuffer sb = new StringBuffer();
        final String str = "Show as Box";
        final String str2 = "Show as Symbol";
        String diagramOptionText = null;
        // Only diagram values 2 and 3 have a label; any other value leaves diagramOptionText null and it is
        // passed to translate as is.
        switch (n2) {
        	case 2: {
        		diagramOptionText = str;
        		break;
        	}
        	case 3: {
        		diagramOptionText = str2;
        		break;
            }
        }
        // the "Follow Diagram" label names the diagram's own setting in parentheses
        sb.append(languageManager.translate("Follow Diagram"));
        sb.append(" (");
        sb.append(languageManager.translate(diagramOptionText));
        sb.append(')');
        final String string = sb.toString();
        // Value 1 means follow the diagram; 2 and 3 are explicit overrides and must match the
        // switch above.
        menu.add(this.owner.createDefaultOptionItem(n, 1, string, null, vpContextActionController, s, "BusinessProcessDisplayOptionFollowDiagram"));
        menu.add(this.owner.createOptionItem(n, 2, str, null, vpContextActionController, s, "BusinessProcessDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(n, 3, str2, null, vpContextActionController, s, "BusinessProcessDisplayOptionShowAsSymbol"));
    }
}
