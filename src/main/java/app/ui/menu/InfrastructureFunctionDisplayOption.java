/*
 * Binds the show option of InfrastructureFunctionFigure to the display-option flow. Unlike the
 * other providers, it offers four values: 1 follows the diagram, 2 shows a box, 3 a horizontal
 * symbol and 4 a vertical symbol. DisplayOptionMenuListener2 supplies the diagram value or the
 * fallback of 2 and the figure's current value, and the chosen number returns through a registered
 * command to setValue, which writes only while the owner is editable.
 */
package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import app.dependents.Markable;
import app.i18n.LanguageManager;
import app.undo4.UndoPresentation;
import app2.shape.InfrastructureFunctionFigure;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;

import javax.swing.JMenu;

class InfrastructureFunctionDisplayOption implements DisplayOptionProvider {
    /**
     * Owning menu, used for the selected element, the menu factories, the editable flag and the
     * property registration.
     */
    final InfrastructureFunctionDisplayMenu owner;

    InfrastructureFunctionDisplayOption(final InfrastructureFunctionDisplayMenu displayMenu) {
        this.owner = displayMenu;
    }

    public DiagramElement getElement() {
        return this.owner.selectedElement;
    }

    public JMenu createMenu(final String s, final String s2, final String s3) {
        return this.owner.createSubMenu(s, s2, s3);
    }

    public String getOptionKey() {
        return "infrastructureFunctionDisplayOption";
    }

    /**
     * Consulted only for AlvoTor diagrams; the result selects one of three labels for the Follow
     * Diagram item.
     */
    public int getModelValue(final AlvoTorDiagramUI alvoTorDiagramUI) {
        return alvoTorDiagramUI.getInfrastructureFunctionDisplayOption();
    }

    /**
     * Fallback of 2, "Show as Box", when no AlvoTor diagram setting exists.
     */
    public int getDefaultValue() {
        return 2;
    }

    /**
     * Only InfrastructureFunctionFigure elements are supported; the cast throws ClassCastException
     * for other types.
     */
    public int getValue(final DiagramElement diagramElement) {
        return ((InfrastructureFunctionFigure) diagramElement).getShowOption();
    }

    public void register(final UndoPresentation undoPresentation, final Markable markable, final String s, final Class<?> clazz) {
        this.owner.changeProperty(undoPresentation, markable, s, clazz);
    }

    /**
     * A non-editable owner leaves the figure unchanged.
     */
    public void setValue(final DiagramElement diagramElement, int n) {
        if (this.owner.isEditable()) {
            ((InfrastructureFunctionFigure) diagramElement).setShowOption(n);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    /**
     * DisplayOptionCommand uses this test to pick which elements receive the chosen value.
     */
    public boolean appliesTo(final DiagramElement diagramElement) {
        return diagramElement instanceof InfrastructureFunctionFigure;
    }

    public void populateMenu(final JMenu menu, final LanguageManager languageManager, final int n, final VPContextActionController vpContextActionController, final String s, final int n2) {
        final StringBuffer sb = new StringBuffer();
        final String str = "Show as Box";
        final String str2 = "Show as Horizontal Symbol";
        final String str3 = "Show as Vertical Symbol";
        String diagramOptionText = null;
        // Value 4 adds the vertical symbol; any value outside 2 to 4 leaves diagramOptionText null.
        switch (n2) {
        	case 2: {
        		diagramOptionText = str;
        		break;
        	}
        	case 3: {
        		diagramOptionText = str2;
        		break;
        	}
        	case 4: {
        		diagramOptionText = str3;
        		break;
            }
        }
        // the "Follow Diagram" label names the diagram's own setting in parentheses
        sb.append(languageManager.translate("Follow Diagram"));
        sb.append(" (");
        sb.append(languageManager.translate(diagramOptionText));
        sb.append(')');
        final String string = sb.toString();
        // n, the figure's current value, reaches all four items alongside each item's own value.
        // Example: diagram value 4 gives the label Follow Diagram (Show as Vertical Symbol), with
        // each part translated.
        menu.add(this.owner.createDefaultOptionItem(n, 1, string, null, vpContextActionController, s, "InfrastructureFunctionDisplayOptionFollowDiagram"));
        menu.add(this.owner.createOptionItem(n, 2, str, null, vpContextActionController, s, "InfrastructureFunctionDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(n, 3, str2, null, vpContextActionController, s, "InfrastructureFunctionDisplayOptionShowAsHorizontalSymbol"));
        menu.add(this.owner.createOptionItem(n, 4, str3, null, vpContextActionController, s, "InfrastructureFunctionDisplayOptionShowAsVerticalSymbol"));
    }
}
