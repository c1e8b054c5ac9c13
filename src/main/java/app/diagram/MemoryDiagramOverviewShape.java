package app.diagram;

import javax.swing.JOptionPane;

import app.chooser.DiagramChooser;
import app.model.DiagramLinked;
import app.model.ModelElement3;
import app.shape.KeyUtil;
import app.undo4.UndoManager2;
import app2.changes.DiagramElementChange;

/**
 * The diagram overview shape of the in-memory diagram model (shape type "DiagramOverview"), with
 * the style of its frame's title. Its menu's Associate to Diagram... ("0AsDg") lets the user
 * choose among the project's diagrams the one its model element stands for (its "diagramId"), and
 * Open Diagram ("1OpDg") opens that diagram.
 */
public class MemoryDiagramOverviewShape extends MemoryShape implements KeyUtil {

    /** The shape type of a diagram overview. */
    public static final String TYPE = "DiagramOverview";

    private int frameTitleStyle;

    public MemoryDiagramOverviewShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getFrameTitleStyle() {
        return frameTitleStyle;
    }

    public void setFrameTitleStyle(int style) {
        frameTitleStyle = style;
    }

    @Override
    public void runCommand(String name) {
        DiagramModel2 model = getDiagram() == null ? null : getDiagram().getDiagramModel();
        ModelElement3 element = getModelElement();
        if (model == null || element == null) {
            return;
        }
        if ("0AsDg".equals(name)) {
            DiagramChooser chooser = new DiagramChooser(model, null, false);
            chooser.selectDiagram(linkedDiagram(model, element));
            if (JOptionPane.showConfirmDialog(null, chooser.view, "Associate to Diagram", JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION && chooser.getSelection() != null) {
                associate(chooser.getSelection());
            }
        } else if ("1OpDg".equals(name)) {
            Diagram2 linked = linkedDiagram(model, element);
            if (linked != null) {
                model.openDiagram(linked);
            }
        }
    }

    /** Lets the overview's model element stand for the diagram, undoably. */
    public void associate(Diagram2 diagram) {
        ModelElement3 element = getModelElement();
        UndoManager2.getCurrent().remember(new DiagramElementChange((Object) element, "diagramId", String.class));
        element.setModelPropertyAsString("diagramId", diagram.getId());
    }

    /** The diagram the model element stands for; null when it stands for none the project holds. */
    private static Diagram2 linkedDiagram(DiagramModel2 model, ModelElement3 element) {
        String id = element instanceof DiagramLinked ? ((DiagramLinked) element).getDiagramId()
                : element.getModelPropertyAsString("diagramId");
        return id == null ? null : model.getDiagramById(id);
    }
}
