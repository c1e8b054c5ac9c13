package app.model;

/**
 * A data store of a business process: its capacity and the item it stores.
 */
public interface DataStore extends ModelElement3 {

    int getCapacity();

    void setCapacity(int capacity);

    /** The capacity of a store until one is set. */
    default int getDefaultCapacity() {
        return 0;
    }

    boolean isUnlimited();

    void setUnlimited(boolean unlimited);

    ItemDefinition getItemSubject();

    void setItemSubject(ItemDefinition item);

    void setDfid(String id);
}
