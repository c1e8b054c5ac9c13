/*
 * Callback, with no arguments, that MergeWorkspace invokes after stageFiles installs new staged
 * files.
 */
package v.mergestage;

public interface StageListener {
    void onStageChanged();
}
