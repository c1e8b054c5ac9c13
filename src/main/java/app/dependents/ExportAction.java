package app.dependents;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * Visualize: shows the chosen elements (those the filter takes) in the workbench, as its selection
 * and in the model explorer. The kind names the elements' kind for the title.
 */
public class ExportAction {

    final ModelElement3[] elements;
    final ElementSelection selection;
    final Predicate<ModelElement3> filter;
    final String kind;

    public ExportAction(ModelElement3[] elements, ElementSelection selection, Predicate<ModelElement3> filter,
            String kind, boolean flag1, boolean flag2, boolean flag3) {
        this.elements = elements;
        this.selection = selection;
        this.filter = filter;
        this.kind = kind;
    }

    /** The elements the filter takes. */
    public ModelElement3[] getElements() {
        List<ModelElement3> taken = new ArrayList<ModelElement3>();
        for (ModelElement3 element : elements) {
            if (element != null && filter.test(element)) {
                taken.add(element);
            }
        }
        return taken.toArray(new ModelElement3[taken.size()]);
    }

    public String getKind() {
        return kind;
    }

    /** Selects the elements and has the workbench show them. */
    public void run() {
        ModelElement3[] taken = getElements();
        if (selection != null) {
            selection.select(taken);
        }
        WorkbenchView workbench = ExplorerEvents.getInstance().getPresenter();
        if (workbench != null && taken.length > 0) {
            workbench.showSelection(null, taken[0].getModelRepository() == null ? null
                    : taken[0].getModelRepository().getOwnerProject(), new Diagram2[0], new DiagramElement[0], taken);
        }
    }
}
