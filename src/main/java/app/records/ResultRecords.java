package app.records;

import java.util.Map;
import java.util.WeakHashMap;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The member records loaded last for each repository, by member, for the lists to show.
 */
public final class ResultRecords {

    private static final Map<ModelRepository2, ResultRecord[]> LOADED = new WeakHashMap<>();

    private ResultRecords() {
    }

    public static synchronized void populate(ResultRecord[] records, ModelRepository2 repository) {
        LOADED.put(repository, records);
    }

    /** The record loaded for the member; null when none was. */
    public static synchronized ResultRecord find(ModelRepository2 repository, ModelElement3 member) {
        ResultRecord[] records = LOADED.get(repository);
        if (records != null) {
            for (ResultRecord record : records) {
                if (record.getElement() == member) {
                    return record;
                }
            }
        }
        return null;
    }
}
