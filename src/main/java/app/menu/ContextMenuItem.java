package app.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * The declared popup menu of one kind of model element or shape: the element kind, the shape
 * kind, the class name of the processor that builds the menu from it, and its property items in
 * the order they are added.
 */
public class ContextMenuItem {
    private final String modelType;
    private final String shapeType;
    private final String processorClass;
    private final List<PropertyMenuItem> items = new ArrayList<PropertyMenuItem>();

    public ContextMenuItem(String modelType, String shapeType, String processorClass) {
        this.modelType = modelType;
        this.shapeType = shapeType;
        this.processorClass = processorClass;
    }

    public void addItem(PropertyMenuItem item) {
        items.add(item);
    }

}
