package app.checkin.serial;

import java.util.Map;

import app.vcs.model.BaseItem;

/**
 * The data info object for confirm commit tw files.
 */
public class ConfirmCommitTwFilesData extends BaseItem {

    /**
     * Keyed by each value's tw id when read by the result codec.
     */
    private Map<String, TwFileValue> files;

    public Map<String, TwFileValue> getFiles() {
        return files;
    }

    public void setFiles(Map<String, TwFileValue> files) {
        this.files = files;
    }

}
