package app.ejb.descriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import app.util.Logger;
import app.xml.XmlElement;

/**
 * Registry to hold entity descriptors, mapped by ejb name.
 */
public class EntityRegistry {

    private final XmlElement element;

    /**
     * Creates a new instance.
     */
    public EntityRegistry(XmlElement ejbElement) {
        this.element = ejbElement;
        entityList = new ArrayList();
        // The map holds its name keys weakly, so a lookup works only while something else still
        // refers to the same name string; the list keeps every entity regardless.
        entityMap = new WeakHashMap();
    }

    /** Entities in the order they were added. */
    private List entityList = null;
    
    // cached array, rebuilt after each add
    private EntityDescriptor[] entityArray = null;
    private WeakHashMap entityMap;

    /**
     * Every entity is appended to the list, but on a duplicate name only the first stays findable
     * by name and a warning is logged.
     */
    public void addEntity(EntityDescriptor ref) {
        String name = ref.getEjbName();

        entityList.add(ref);
        entityArray = null; // mark for rebuild

        if (entityMap.containsKey(name)) {
            Logger.warn("entity Name duplicated: "+name);
        }
        else {
            entityMap.put(name, ref);
        }
    }

    /**
     * The array is shared and cached until the next add, so callers must not modify it.
     */
    public EntityDescriptor[] getEntities() {
        if (entityArray == null) {
            entityArray = new EntityDescriptor[entityList.size()];
            entityList.toArray(entityArray);
        }

        return this.entityArray;
    }
    
    public EntityDescriptor getEntity(String name) {
        return (EntityDescriptor)entityMap.get(name);
    }

}
