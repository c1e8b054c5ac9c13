package teamwork.core;

/**
 * The models a partial commit is to commit, by model id.
 */
public class CommitSelection {

    private final String[] items;

    public CommitSelection(String[] modelIds) {
        items = modelIds == null ? new String[0] : modelIds;
    }

    public String[] getItems() {
        return items;
    }
}
