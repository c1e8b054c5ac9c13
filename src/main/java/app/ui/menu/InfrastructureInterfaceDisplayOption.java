/*
 * Binds the show option of InfrastructureInterfaceFigure to the display-option flow.
 * DisplayOptionMenuListener2 reads the diagram value or the fallback of 3 and the figure's current
 * value, then populateMenu adds items 1 (Follow Diagram), 2 (Show as Box) and 3 (Show as Symbol).
 * Choosing one builds a command that is handed to register, and its write through setValue happens
 * only while the owner is editable.
 */
package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import app.dependents.Markable;
import app.i18n.LanguageManager;
import app.undo4.UndoPresentation;
import app2.shape.InfrastructureInterfaceFigure;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;

import javax.swing.JMenu;

class InfrastructureInterfaceDisplayOption implements DisplayOptionProvider {
    /**
     * Owning menu; it supplies the selected element, the submenu and item factories, the editable
     * check and changeProperty.
     */
    final InfrastructureInterfaceDisplayMenu owner;

    InfrastructureInterfaceDisplayOption(final InfrastructureInterfaceDisplayMenu displayMenu) {
        this.owner = displayMenu;
    }

    public DiagramElement getElement() {
        return this.owner.selectedElement;
    }

    public JMenu createMenu(final String s, final String s2, final String s3) {
        return this.owner.createSubMenu(s, s2, s3);
    }

    public String getOptionKey() {
        return "infrastructureInterfaceDisplayOption";
    }

    /**
     * Read only for AlvoTor diagrams; it determines the text inside the Follow Diagram
     * parentheses.
     */
    public int getModelValue(final AlvoTorDiagramUI alvoTorDiagramUI) {
        return alvoTorDiagramUI.getInfrastructureInterfaceDisplayOption();
    }

    /**
     * Fallback of 3, "Show as Symbol", when the diagram is not an AlvoTorDiagramUI.
     */
    public int getDefaultValue() {
        return 3;
    }

    /**
     * Any element other than InfrastructureInterfaceFigure makes this cast throw
     * ClassCastException.
     */
    public int getValue(final DiagramElement diagramElement) {
        return ((InfrastructureInterfaceFigure) diagramElement).getShowOption();
    }

    public void register(final UndoPresentation undoPresentation, final Markable markable, final String s, final Class<?> clazz) {
        this.owner.changeProperty(undoPresentation, markable, s, clazz);
    }

    /**
     * Nothing is written unless the owner is editable.
     */
    public void setValue(final DiagramElement diagramElement, int n) {
        if (this.owner.isEditable()) {
            ((InfrastructureInterfaceFigure) diagramElement).setShowOption(n);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    /**
     * DisplayOptionCommand delegates here to filter the elements it changes.
     */
    public boolean appliesTo(final DiagramElement diagramElement) {
        return diagramElement instanceof InfrastructureInterfaceFigure;
    }

    public void populateMenu(final JMenu menu, final LanguageManager languageManager, final int n, final VPContextActionController vpContextActionController, final String s, final int n2) {
        final StringBuffer sb = new StringBuffer();
        final String str = "Show as Box";
        final String str2 = "Show as Symbol";
        String diagramOptionText = null;
        // A value outside 2 and 3 leaves diagramOptionText null.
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
        // Each item receives n, the figure's current value, plus its own value. Example: a
        // non-AlvoTor diagram passes the fallback 3, producing the label Follow Diagram (Show as
        // Symbol).
        menu.add(this.owner.createDefaultOptionItem(n, 1, string, null, vpContextActionController, s, "InfrastructureInterfaceDisplayOptionFollowDiagram"));
        menu.add(this.owner.createOptionItem(n, 2, str, null, vpContextActionController, s, "InfrastructureInterfaceDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(n, 3, str2, null, vpContextActionController, s, "InfrastructureInterfaceDisplayOptionShowAsSymbol"));
    }
}
