/*
 * Submenu for an element's sub diagrams, titled Referenced Diagrams for a ReferenceElement and Sub
 * Diagrams otherwise. A MenuSelectionListener is attached at construction. addSubDiagrams opens a
 * modal ElementDiagramPanel dialog and, on OK, attaches each selected diagram to the element.
 */
package app.ui.menu2;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import app.diagram.view.ElementDiagramPanel;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ReferenceElement;
import app.altalix.Icons;
import app.galriza.BaseTreeView;

public class SubDiagramMenu extends JMenu {
    ModelElement3 element;
    BaseTreeView diagramPane;
    DiagramModel2 diagramRef = null;

    public SubDiagramMenu(ModelElement3 element, BaseTreeView diagramPane) {
        this.element = element;
        this.diagramPane = diagramPane;
        this.initialize();
    }

    private void initialize() {
        this.setIcon(Icons.empty);
        this.setText(LanguageManager.getInstance().translate(((
                    this.element instanceof ReferenceElement))
                ? "Referenced Diagrams" : "Sub Diagrams"));
        this.addMenuListener(new MenuSelectionListener(this));
    }

    /**
     * True only for FreehandDiagram and CRCCardDiagram; a null type gives false because equals is
     * called on the literals.
     */
    private boolean isSpecialDiagram(String diagramType) {
        if ("FreehandDiagram".equals(diagramType)) {
            return true;
        } else if ("CRCCardDiagram".equals(diagramType)) {
            return true;
        } else {
            return false;
        }
    }

    private void addSubDiagrams() {
        ElementDiagramPanel panel = new ElementDiagramPanel(this.element,
                null, this.element.getModelRepository().getProject());

        DialogWindow dialog = DialogWindow.createModal(SwingUtilities.getRoot(
                    this.diagramPane), true, 4);
        dialog.setContent(panel);

        if (dialog.getResult() == DialogWindow.OK) {
            Diagram2[] selectedDiagrams = panel.getSelectedDiagrams();

            // A null or empty selection adds nothing; each selected diagram goes through
            // addSubDiagramFromUI with false as its second argument.
            if ((selectedDiagrams != null) && (selectedDiagrams.length > 0)) {
                for (int i = 0; i < selectedDiagrams.length; i++) {
                    this.element.addSubDiagramFromUI(selectedDiagrams[i], false);
                }
            }
        }

        // Focus returns to the tree whether the dialog was confirmed or not.
        this.diagramPane.requestFocus();
    }
}
