package app.model;

/**
 * A data store of a data flow diagram: its data flow id and its store type.
 */
public interface DataStoreElement extends ModelElement3 {

    String getDfid();

    void setDfid(String dfid);

    int getStoreType();

    void setStoreType(int storeType);

    default int getDataStoreType() {
        return getStoreType();
    }

    default String getDfId() {
        return getDfid();
    }
}
