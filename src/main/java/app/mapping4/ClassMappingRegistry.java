package app.mapping4;

import app.model.PackageElement;
import app.task.BackgroundTask;

/**
 * Holds a group of class mappings
 * This is the root context.
 */
public interface ClassMappingRegistry {

    /**
     * Adds a class
     */
    public void addClass(ClassMapping classMapping);

    /**
     * Removes a class
     */
    public void removeClass(ClassMapping classMapping);

    /**
     * Finds a class
     */
    public ClassMapping findClass(PackageElement element);

    /**
     * Find classes with name
     */
    public ClassMapping [] findClasses(String name);

    /**
     * Gets all classes
     */
    public ClassMapping [] getClasses();

    /**
     * Gets all classes
     */
    public ClassMapping [] getClasses(boolean includeInner, BackgroundTask listener);

    /**
     * Gets number of classes
     */
    public int size();

    /**
     * Updates a class
     */
    public void updateClass(ClassMapping classMapping);

    /**
     * Clears all mappings from this context
     */
    public void clear();
}
