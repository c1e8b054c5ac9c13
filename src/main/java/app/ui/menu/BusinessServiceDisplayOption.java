/*
 * Binds the show option of BusinessServiceFigure to the display-option flow. The menu listener
 * reads the diagram value or the fallback of 3 and the figure's current value, then populateMenu
 * adds items 1 (Follow Diagram), 2 (Show as Box) and 3 (Show as Symbol). A chosen item becomes a
 * command registered through the owner, and that command writes with setValue only while the owner
 * is editable.
 */
package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import app.dependents.Markable;
import app.i18n.LanguageManager;
import app.undo4.UndoPresentation;
import app2.shape.BusinessServiceFigure;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;

import javax.swing.JMenu;

class BusinessServiceDisplayOption implements DisplayOptionProvider {
    /**
     * Owning menu; it provides the selected element, the submenu and item factories, the editable
     * check and changeProperty.
     */
    final BusinessServiceDisplayMenu owner;

    BusinessServiceDisplayOption(final BusinessServiceDisplayMenu displayMenu) {
        this.owner = displayMenu;
    }

    public DiagramElement getElement() {
        return this.owner.selectedElement;
    }

    public JMenu createMenu(final String s, final String s2, final String s3) {
        return this.owner.createSubMenu(s, s2, s3);
    }

    public String getOptionKey() {
        return "businessServiceDisplayOption";
    }

    /**
     * Consulted only when the element's diagram is an AlvoTorDiagramUI; the value feeds the Follow
     * Diagram label.
     */
    public int getModelValue(final AlvoTorDiagramUI alvoTorDiagramUI) {
        return alvoTorDiagramUI.getBusinessServiceDisplayOption();
    }

    /**
     * Unlike most providers here, the fallback is 3, "Show as Symbol", when there is no AlvoTor
     * diagram setting.
     */
    public int getDefaultValue() {
        return 3;
    }

    public int getValue(final DiagramElement diagramElement) {
        return ((BusinessServiceFigure) diagramElement).getShowOption();
    }

    public void register(final UndoPresentation undoPresentation, final Markable markable, final String s, final Class<?> clazz) {
        this.owner.changeProperty(undoPresentation, markable, s, clazz);
    }

    /**
     * If the owner is not editable, nothing is written.
     */
    public void setValue(final DiagramElement diagramElement, int n) {
        if (this.owner.isEditable()) {
            ((BusinessServiceFigure) diagramElement).setShowOption(n);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    /**
     * Type filter used by DisplayOptionCommand; getValue and setValue rely on the same figure
     * type.
     */
    public boolean appliesTo(final DiagramElement diagramElement) {
        return diagramElement instanceof BusinessServiceFigure;
    }

    public void populateMenu(final JMenu menu, final LanguageManager languageManager, final int n, final VPContextActionController vpContextActionController, final String s, final int n2) {
        final StringBuffer sb = new StringBuffer();
        final String str = "Show as Box";
        final String str2 = "Show as Symbol";
        String diagramOptionText = null;
        // Only 2 and 3 produce a label; anything else leaves diagramOptionText null.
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
        // For an element on a non-AlvoTor diagram, the listener passes the fallback 3, so this
        // item reads Follow Diagram (Show as Symbol). Each item receives n, the figure's current
        // value, plus its own value.
        menu.add(this.owner.createDefaultOptionItem(n, 1, string, null, vpContextActionController, s, "BusinessServiceDisplayOptionFollowDiagram"));
        menu.add(this.owner.createOptionItem(n, 2, str, null, vpContextActionController, s, "BusinessServiceDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(n, 3, str2, null, vpContextActionController, s, "BusinessServiceDisplayOptionShowAsSymbol"));
    }
}
