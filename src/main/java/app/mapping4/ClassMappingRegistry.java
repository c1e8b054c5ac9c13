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

    /** Takes in a class read back from its stored mapping. */
    public void register(ClassMapping classMapping);

    /** The class mapping of the model class, nested classes searched too; null when none. */
    public ClassMapping findMapping(PackageElement element);

    default ClassMapping getMappingFor(PackageElement element) {
        return findMapping(element);
    }

    default ClassMapping getMapping(PackageElement element) {
        return findMapping(element);
    }

    /** The top-level class mappings of the source file at this path. */
    public ClassMapping[] findMappings(String path);

    default ClassMapping[] getMappings(String path) {
        return findMappings(path);
    }

    default ClassMapping[] getClassMappings() {
        return getClasses();
    }

    /** Every class mapping, nested ones too. */
    default ClassMapping[] getAllClasses() {
        return getClasses(true, null);
    }

    /** The progress steps that syncAll/prepare take. */
    public int getStepCount();

    /**
     * Links each mapping to its model class again; mappings whose class left the model stay, for
     * the synchronization to write their removal out and drop them. A task given as consumer
     * advances one step a class.
     */
    public void syncAll(boolean purge, Object consumer);

    default void prepare(boolean purge, Object consumer) {
        syncAll(purge, consumer);
    }

    /** Stores the mappings changed since they were read and drops those removed. */
    public void commit();

    default void finish() {
        commit();
    }
}
