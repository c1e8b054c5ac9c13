package app.model;

import java.io.File;

import app.context.ModelContext;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.layout.ElementPair;
import app.project.Project2;
import app.usecase.Element2;

/**
 * The names the report and the links give nodes, diagrams, shapes and board elements: the name
 * alone, or with the names of all its parents before it, root first, joined by '.'. Within a
 * model context a node of another project is named with that project's name before it.
 */
public interface ModelNames {

    /** The project file the context's model is kept in, or null. */
    static File fileOf(ModelContext mc) {
        return mc == null ? null : mc.getFile();
    }

    static String nameOfNode(ModelElement3 node, boolean includeAllParentNames) {
        if (node == null) {
            return null;
        }
        StringBuilder name = new StringBuilder(nameOf(node));
        for (ModelElement3 parent = includeAllParentNames ? node.getParent() : null; parent != null; parent = parent.getParent()) {
            name.insert(0, nameOf(parent) + ".");
        }
        return name.toString();
    }

    static String nameOfNodeIn(ModelElement3 node, ModelContext mc, boolean includeAllParentNames) {
        String name = nameOfNode(node, includeAllParentNames);
        Project2 project = node == null || node.getModelRepository() == null ? null : node.getModelRepository().getProject();
        if (name == null || mc == null || project == null || project.getName() == null || project.getName().equals(mc.getName())) {
            return name;
        }
        return project.getName() + ":" + name;
    }

    /** A diagram's name, after the names of its parent model and that model's parents. */
    static String nameOfModel(Diagram2 model, boolean includeAllParentNames) {
        if (model == null) {
            return null;
        }
        ModelElement3 parent = includeAllParentNames ? model.getParentModel() : null;
        return parent == null ? model.getName() : nameOfNode(parent, true) + "." + model.getName();
    }

    static String nameOfModelIn(Diagram2 model, ModelContext mc, boolean includeAllParentNames) {
        String name = nameOfModel(model, includeAllParentNames);
        Project2 project = model == null ? null : model.getProject();
        if (name == null || mc == null || project == null || project.getName() == null || project.getName().equals(mc.getName())) {
            return name;
        }
        return project.getName() + ":" + name;
    }

    /** A shape's name: its model element's, else the shape's own. */
    static String nameOfView(DiagramElement view, boolean includeAllParentNames) {
        if (view == null) {
            return null;
        }
        ModelElement3 element = view.getModelElement();
        return element != null ? nameOfNode(element, includeAllParentNames) : view.getName();
    }

    static String nameOfViewIn(DiagramElement view, ModelContext mc, boolean includeAllParentNames) {
        ModelElement3 element = view == null ? null : view.getModelElement();
        return element != null ? nameOfNodeIn(element, mc, includeAllParentNames) : nameOfView(view, includeAllParentNames);
    }

    static String nameOfItem(ElementPair item, boolean includeAllParentNames) {
        return item == null ? null : nameOfNode(item.getElement(), includeAllParentNames);
    }

    static String nameOfItemIn(ElementPair item, ModelContext mc, boolean includeAllParentNames) {
        return item == null ? null : nameOfNodeIn(item.getElement(), mc, includeAllParentNames);
    }

    /** A board element's name: of the model element it is, or stands for. */
    static String nameOfElement(Element2<?> element, boolean includeAllParentNames) {
        Object node = element instanceof ModelElement3 ? element : element == null ? null : element.getInfo();
        return node instanceof ModelElement3 ? nameOfNode((ModelElement3) node, includeAllParentNames) : String.valueOf(node);
    }

    static String nameOfElementIn(Element2<?> element, ModelContext mc, boolean includeAllParentNames) {
        Object node = element instanceof ModelElement3 ? element : element == null ? null : element.getInfo();
        return node instanceof ModelElement3 ? nameOfNodeIn((ModelElement3) node, mc, includeAllParentNames) : String.valueOf(node);
    }

    static String nameOf(ModelElement3 node) {
        String name = node.getName();
        return name == null ? "" : name;
    }
}
