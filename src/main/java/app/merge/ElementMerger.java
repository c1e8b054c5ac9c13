package app.merge;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Merges model elements of one type into one of them, the target: the target takes the others'
 * children, the shapes that showed them and the references that other elements held to them, then
 * the others are deleted. The model tree's merge items ask which elements take part.
 */
public final class ElementMerger {

    private ElementMerger() {
    }

    /** Merges the sources into the target (MergeSupport decides which types may be merged). */
    public static void merge(ModelElement3 target, ModelElement3[] sources, Project2 project) {
        if (target == null || !MergeSupport.isMergeable(target.getModelType())) {
            return;
        }
        for (ModelElement3 source : sources) {
            if (source == null || source == target || !target.getModelType().equals(source.getModelType())) {
                continue;
            }
            for (ModelElement3 child : source.toChildrenArray()) {
                source.removeChild(child);
                target.addChild(child);
            }
            moveShapes(source, target, project);
            moveReferences(source, target, source.getModelRepository());
            source.delete(null);
        }
    }

    private static void moveShapes(ModelElement3 source, ModelElement3 target, Project2 project) {
        DiagramModel2 diagrams = project == null ? null : project.getDiagramModel();
        for (Iterator<?> it = diagrams == null ? null : diagrams.getDiagrams(); it != null && it.hasNext();) {
            Object next = it.next();
            if (next instanceof Diagram2) {
                for (DiagramElement shape : ((Diagram2) next).toDiagramElementArray()) {
                    if (shape.getModelElement() == source) {
                        shape.setModelElement(target);
                    }
                }
            }
        }
    }

    private static void moveReferences(ModelElement3 source, ModelElement3 target, ModelRepository2 repository) {
        for (Iterator<?> it = repository == null ? null : repository.elementIterator(); it != null && it.hasNext();) {
            Object next = it.next();
            if (!(next instanceof ModelElement3) || next == source) {
                continue;
            }
            for (ModelProperty property : ((ModelElement3) next).toModelPropertyArray()) {
                Object value = property.getValue();
                if (value == source) {
                    property.setValue(target);
                } else if (value instanceof ModelElementCollection) {
                    ModelElementList list = new ModelElementList();
                    boolean changed = false;
                    for (ModelElement3 item : ((ModelElementCollection) value).toMetaModelElementArray()) {
                        changed |= item == source;
                        list.addMetaModelElement(item == source ? target : item);
                    }
                    if (changed) {
                        property.setValue(list);
                    }
                }
            }
        }
    }

    /** "Merge to Model Element...": the selected elements are merged into the one the user picks. */
    public static void mergeToElement(Project2 project, Component parent, ModelElement3[] elements) {
        if (elements.length == 0) {
            return;
        }
        List<ModelElement3> candidates = elementsOfType(elements[0], null);
        ModelElement3[] chosen = choose(parent, candidates, "Merge to Model Element", false);
        if (chosen.length == 1) {
            merge(chosen[0], elements, project);
        }
    }

    /** "Merge from Other Model Element(s)...": the elements the user picks are merged into the target. */
    public static void mergeFromOthers(Project2 project, Component parent, ModelElement3 target) {
        ModelElement3[] chosen = choose(parent, elementsOfType(target, target), "Merge from Other Model Element(s)", true);
        merge(target, chosen, project);
    }

    /** The repository's "Merge Model Elements...": the user picks the target, then the others. */
    public static void mergeElements(Project2 project, Component parent) {
        ModelRepository2 repository = project == null ? null : project.getModelRepository();
        List<ModelElement3> candidates = new ArrayList<ModelElement3>();
        for (Iterator<?> it = repository == null ? null : repository.elementIterator(); it != null && it.hasNext();) {
            Object next = it.next();
            if (next instanceof ModelElement3 && MergeSupport.isMergeable(((ModelElement3) next).getModelType())) {
                candidates.add((ModelElement3) next);
            }
        }
        ModelElement3[] target = choose(parent, candidates, "Merge Model Elements", false);
        if (target.length == 1) {
            mergeFromOthers(project, parent, target[0]);
        }
    }

    /** The elements of the sample's type in its repository, less the excluded one. */
    private static List<ModelElement3> elementsOfType(ModelElement3 sample, ModelElement3 excluded) {
        List<ModelElement3> elements = new ArrayList<ModelElement3>();
        ModelRepository2 repository = sample.getModelRepository();
        for (Iterator<?> it = repository == null ? null : repository.elementIterator(sample.getModelType()); it != null && it.hasNext();) {
            Object next = it.next();
            if (next instanceof ModelElement3 && next != excluded) {
                elements.add((ModelElement3) next);
            }
        }
        return elements;
    }

    private static ModelElement3[] choose(Component parent, List<ModelElement3> candidates, String title, boolean multiple) {
        if (candidates.isEmpty()) {
            return new ModelElement3[0];
        }
        JList list = new JList(candidates.toArray());
        list.setSelectionMode(multiple ? javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : javax.swing.ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList l, Object value, int index, boolean selected, boolean focus) {
                return super.getListCellRendererComponent(l, ((ModelElement3) value).getName(), index, selected, focus);
            }
        });
        int answer = JOptionPane.showConfirmDialog(parent, new JScrollPane(list), LanguageManager.getInstance().translate(title),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION) {
            return new ModelElement3[0];
        }
        List<?> picked = list.getSelectedValuesList();
        return picked.toArray(new ModelElement3[picked.size()]);
    }
}
