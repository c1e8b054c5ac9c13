package app.model;

/**
 * Deletes the rows' model elements a view asks to delete: each element that still has its parent
 * goes through the view's delete handler, which records the deletion.
 */
public class ItemDeleter {

    /**
     * @param element the element to delete
     * @param source the view the delete comes from
     * @param handler deletes the element the way the view records deletions
     */
    public void delete(ModelElement3 element, Object source, ElementDeleteListener handler) {
        if (element != null && element.getParent() != null) {
            handler.delete(element);
        }
    }
}
