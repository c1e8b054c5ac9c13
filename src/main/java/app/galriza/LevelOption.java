package app.galriza;

/**
 * The options a logical view's nodes share: whether the tree follows the model's child events as
 * they happen (sync), which every folder node checks before it mirrors an event.
 */
public class LevelOption {

    private final boolean syncEnabled;

    public LevelOption(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }
}
