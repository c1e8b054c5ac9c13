package app.teamwork2;

import app.teamwork.HistoryEntry;
import java.util.ArrayList;
import java.util.List;
import app.model.ModelDefinition;

/**
 * Pairs a history entry with its model definition, the addresses of interest
 * and the modifications taken from the definition.
 */
public class ModelEntry {
    
    /** The history record for this element. */
    private final HistoryEntry history;
    /** The list of element addresses. */
    private List addresses;
    /** The model definition relating to the element. */
    private ModelDefinition definition;
    /** True if the element has children. */
    private boolean children;
    /** Collection of modifications that need to be applied. */
    private ArrayList modifications;
    /** The dirty flag. */
    private boolean dirty;
    
    
    /**
     * Create a new model entry.
     * 
     * @param history The history line.
     */
    public ModelEntry(HistoryEntry history) {
        this.history = history;
    }


    /**
     * Return the dirty flag of the entry.
     */
    public boolean isDirty() {
        return dirty;
    }

    
    /**
     * Sets the dirty flag of the entry.
     *
     * @param dirty The dirty state.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    
    /**
     * Return the history line associated with this entry.
     *
     * @return The history line.
     */
    public HistoryEntry getHistory() {
        return history;
    }
    
    
    /**
     * Return the definition being used to update elements.
     *
     * @return The current definition.
     */
    public ModelDefinition getDefinition() {
        return definition;
    }
    
    
    /**
     * Set the definition to be used to update elements.
     *
     * @param definition The model definition.
     */
    public void setDefinition(ModelDefinition definition) {
        this.definition = definition;
    }
    
    
    /**
     * Return the list of addresses.
     *
     * @return A list of element addresses or null.
     */
    public List getAddresses() {
        return addresses;
    }
    
    
    /**
     * Return the list of addresses as an array.
     *
     * @return An array of element addresses or null.
     */
    public String[] getAddressArray() {
        if (addresses != null) {
            // Returns a copy in insertion order; the list holds no duplicates because both add
            // methods skip present addresses.
            return (String[]) addresses.toArray(new String[addresses.size()]);
        }
        return null;
    }
    
    
    /**
     * Add a list of address to this entry, skipping those already present.
     * 
     * @param toAdd The address list to be added.
     */
    public void addAddresses(List toAdd) {
        // Null or empty input leaves the list unallocated, so getAddresses can still return null.
        if (toAdd != null) {
            int count = toAdd.size();
            if (count > 0) {
                if (addresses == null) {
                    addresses = new ArrayList();
                }
                for (int i = 0; i < count; i++) {
                    String next = (String) toAdd.get(i);
                    if (!addresses.contains(next)) {
                        addresses.add(next);
                    }
                }
            }
        }
    }
    
    
    /**
     * Add a single address, unless it is already present.
     * 
     * @param address The address to remember.
     */
    public void addAddress(String address) {
        if (addresses == null) {
            addresses = new ArrayList();
        }
        
        if (!addresses.contains(address)) {
            addresses.add(address);
        }
    }
    
    
    /**
     * Add a modification to be applied to the definition.
     *
     * @param modification The modification entry.
     */
    public void addModification(Modification modification) {
        // Modifications, unlike addresses, may repeat; each call appends one.
        if (modifications == null) {
            modifications = new ArrayList();
        }
        modifications.add(modification);
    }
    
    
    /**
     * Test if this model entry has modifications to apply.
     *
     * @return True if size greater than 0.
     */
    public boolean hasModifications() {
        return modifications != null && !modifications.isEmpty();
    }
    
    
    /**
     * Return the array of modification items.
     *
     * @return The modifications as an array, or null.
     */
    public Modification[] getModifications() {
        if (modifications != null) {
            return (Modification[]) modifications.toArray(new Modification[modifications.size()]);
        }
        return null;
    }
    
    
    /**
     * Test if this model element has children.
     *
     * @return True if it contains child elements.
     */
    public boolean hasChildren() {
        return children;
    }

    
    /**
     * Set the children property to indicate if it has child elements.
     */
    public void setChildren(boolean children) {
        this.children = children;
    }
}
