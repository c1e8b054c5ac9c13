package app.data.model;

import java.io.File;

import app.context.ModelContext;
import app.usecase.Element2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.layout.ElementPair;
import app.model.ModelNames;
import app.model.ModelElement3;

/**
 * Every method only forwards to ModelNames with the same arguments, so behaviour, null handling
 * and results are exactly those of ModelNames.
 */
@Deprecated
public class ModelNameHelper {

    /**
     * Returns the file of the specified model context.
     */
    public static File fileOf(ModelContext mc) {
        // Delegates to ModelNames.fileOf with the context unchanged.
        return ModelNames.fileOf(mc);
    }

    /**
     *  Returns the name of the specified node.
     */
    public static String nameOfNode(ModelElement3 node, boolean includeAllParentNames) {
        // The flag is passed through unchanged to ModelNames.nameOfNode.
        return ModelNames.nameOfNode(node, includeAllParentNames);
    }

    /**
     *  Returns the name of the specified node as defined in the specified model context.
     */
    public static String nameOfNodeIn(ModelElement3 node, ModelContext mc, boolean includeAllParentNames) {
        // The context-aware variant; the same node may be named differently in another context.
        return ModelNames.nameOfNodeIn(node, mc, includeAllParentNames);
    }

    /**
     * Returns the name of the specified model.
     */
    public static String nameOfModel(Diagram2 model, boolean includeAllParentNames) {
        return ModelNames.nameOfModel(model, includeAllParentNames);
    }

    /**
     * Returns the link text of the specified model: its name, with all its parents' names when
     * asked (nameOfModel).
     */
    public static String getVpLink(Diagram2 model, boolean includeAllParentNames) {
        return ModelNames.nameOfModel(model, includeAllParentNames);
    }

    /**
     * Returns the name of the specified model as defined in the specified model context.
     */
    public static String nameOfModelIn(Diagram2 model, ModelContext mc, boolean includeAllParentNames) {
        return ModelNames.nameOfModelIn(model, mc, includeAllParentNames);
    }

    /**
     *  Returns the name of the specified view.
     */
    public static String nameOfView(DiagramElement view, boolean includeAllParentNames) {
        return ModelNames.nameOfView(view, includeAllParentNames);
    }

    /**
     *  Returns the name of the specified view as defined in the specified model context.
     */
    public static String nameOfViewIn(DiagramElement view, ModelContext mc, boolean includeAllParentNames) {
        return ModelNames.nameOfViewIn(view, mc, includeAllParentNames);
    }

    /**
     *  Returns the name of the specified item (pair).
     */
    public static String nameOfItem(ElementPair item, boolean includeAllParentNames) {
        // An ElementPair item is named through ModelNames, like nodes, models and views.
        return ModelNames.nameOfItem(item, includeAllParentNames);
    }

    /**
     *  Returns the name of the specified item (pair) as defined in the specified model context.
     */
    public static String nameOfItemIn(ElementPair item, ModelContext mc, boolean includeAllParentNames) {
        return ModelNames.nameOfItemIn(item, mc, includeAllParentNames);
    }

    /**
     *  Returns the name of the specified element.
     */
    public static String nameOfElement(Element2<?> element, boolean includeAllParentNames) {
        return ModelNames.nameOfElement(element, includeAllParentNames);
    }

    /**
     *  Returns the name of the specified element as defined in the specified model context.
     */
    public static String nameOfElementIn(Element2<?> element, ModelContext mc, boolean includeAllParentNames) {
        // Accepts an element of any type parameter and forwards it unchanged.
        return ModelNames.nameOfElementIn(element, mc, includeAllParentNames);
    }
}
