/*
 * Lists a project's revision records by reading the history of its .vpp path and tag from the
 * ClearCaseWorking view beside its working file. The history is then converted to ChangeRecords.
 * An item without a working file yields null, while an empty or failed history yields an enabled
 * result holding an empty array.
 */
package app.clearcase.view;

import java.io.File;

import app.location.RepoFile;
import app.location.RepoRevisionEntry;
import app.model8.ChangeRecord;
import app.model8.RevisionEntry;
import app.model8.ValueItem;

public class LabelsCommand  {

    private final ClearCaseProvider provider;

    public LabelsCommand(ClearCaseProvider provider) {
        this.provider = provider;
    }

    public ValueItem<ChangeRecord[]> getLabels(RepoFile file, Integer limit) {
        String workingDir = file.getWorkingFile();
        if (workingDir != null) {
            String dir = provider.getWorkingDir(new File(workingDir)).getAbsolutePath();
            RepoRevisionEntry[] revisions = provider.getHistory(dir, file.getVppPath(), file.getTag(), limit);
            ChangeRecord[] revisionInfos = RevisionEntry.toRevisionInfos(revisions);
            // A null conversion is replaced by an empty array, so an enabled result never carries
            // a null value.
            if (revisionInfos == null) {
                revisionInfos = new ChangeRecord[0];
            }
            ValueItem result = new ValueItem<>();
            result.setEnabled(true);
            result.setValue(revisionInfos);
            return result;
        }
        return null;
    }

}
