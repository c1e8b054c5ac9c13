package app.index;

/**
 * One model listed in a model index (an {@link app.diagram.DiagramModel} read from an archive's
 * ".modelIndices" entry): its id, the name the index records for it, where its definition lies
 * and where the index of its children lies (both relative to the index's folder; null for none),
 * and its model type.
 */
public class IndexEntry {
    public final String id;
    public String indexName;
    public String location;
    public String index;
    public String modelType;

    public IndexEntry(String id) {
        this.id = id;
    }
}
