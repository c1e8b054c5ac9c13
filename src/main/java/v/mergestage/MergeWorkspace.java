/*
 * Process-wide merge stage reached through instance(). It keeps temp copies of the local, original
 * and server files, along with change lists, diff rows, conflicts and notes, each replaced whole
 * by its setter. Registered StageListeners are notified only after stageFiles has installed a new
 * set of files.
 */
package v.mergestage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import app.session.ChangeRecord;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.but.ChangeRow;
import app.model.ModelElement3;
import app.model.ItemRef;
import app.model.ModelItem;
import app.model8.FileStatusIndex;
import app.util.Logger;

public class MergeWorkspace {
    /**
     * Created eagerly. The private constructor leaves instance() as the only way to reach it.
     */
    private static MergeWorkspace instance = new MergeWorkspace();

    public static MergeWorkspace instance() {
        return instance;
    }

    private MergeWorkspace() {

    }

    /**
     * Set by stageFiles and stays 0 until the first successful staging.
     */
    private long timestamp;
    private File localFile;
    private File origFile;
    private File serverFile;
    private Object[] changes;
    private ChangeRecord[] includedItems;
    private ChangeRecord[] excludedItems;
    private ChangeRow[] localDiffs;
    private FileStatusIndex context;
    private ChangeRow[] remoteDiffs;
    private ChangeRow[] mergeDiffs;
    private ModelItem[] conflicts;
    private ItemRef[] notes;
    /**
     * Copy-on-write array that is null when no listener is registered.
     */
    private StageListener listeners[];

    /**
     * Flattens the three arrays into one Object array in the order class diagrams, model diagrams,
     * model elements. Null or empty arrays add nothing, so lengths 2, null and 3 give 5 entries.
     * The result is never null.
     */
    public void setChanges(Diagram2[] classDiagrams, DiagramElement[] modelDiagrams, ModelElement3[] modelElements) {
        Collection<Object> result = new ArrayList<Object>();

        if(classDiagrams != null && classDiagrams.length > 0) {
            for(Diagram2 next : classDiagrams) {
                result.add(next);
            }
        }

        if(modelDiagrams != null && modelDiagrams.length > 0) {
            for(DiagramElement next : modelDiagrams) {
                result.add(next);
            }
        }

        if(modelElements != null && modelElements.length > 0) {
            for(ModelElement3 next : modelElements) {
                result.add(next);
            }
        }

        this.changes = result.toArray();
    }

    public void setIncludedItems(Collection<ChangeRecord> includedItems) {
        // Throws on a null collection, and the same holds for the other collection setters.
        this.includedItems = includedItems.toArray(new ChangeRecord[includedItems.size()]);
    }

    public void setExcludedItems(Collection<ChangeRecord> excludedItems) {
        this.excludedItems = excludedItems.toArray(new ChangeRecord[excludedItems.size()]);
    }

    /**
     * Stores the diff rows together with the status index that comes with them.
     */
    public void setLocalDiffs(Collection<ModelItem> diffs, FileStatusIndex index, File stageFolder) {
        this.localDiffs = toDiffs(diffs, stageFolder);
        this.context = index;
    }

    public void setRemoteDiffs(Collection<ModelItem> diffs, File stageFolder) {
        this.remoteDiffs = toDiffs(diffs, stageFolder);
    }

    public void setMergeDiffs(Collection<ItemRef> diffs, File stageFolder) {
        this.mergeDiffs = toMergeDiffs(diffs, stageFolder);
    }

    public void setConflictsAndNotes(Collection<ModelItem> conflicts, Collection<ItemRef> notes) {
        this.conflicts = conflicts.toArray(new ModelItem[conflicts.size()]);
        this.notes = notes.toArray(new ItemRef[notes.size()]);
    }

    public void stageFiles(File fileOne, File fileTwo, File fileThree) {
        try {
            // All three temp files are created before any field changes.
            File temp1 = File.createTempFile("Local-", "-twk.vpp.tmp");
            File temp2 = File.createTempFile("Orig-", "-twk.vpp.tmp");
            File temp3 = File.createTempFile("Server-","-twk.vpp.tmp");

            // Makes sure the copies are removed at exit if nothing deletes them earlier.
            temp1.deleteOnExit();
            temp2.deleteOnExit();
            temp3.deleteOnExit();

            // If any copy fails, the catch is reached before the old files are deleted or the
            // fields change. The previous stage stays intact, and this attempt's temp files stay
            // until exit.
            copyFile(fileOne, temp1);
            copyFile(fileTwo, temp2);
            copyFile(fileThree, temp3);

            // The previous copies are deleted only after the new ones are complete.
            if(this.localFile != null)
                this.localFile.delete();
            if(this.origFile != null)
                this.origFile.delete();
            if(this.serverFile != null)
                this.serverFile.delete();

            // The timestamp and files are set before listeners run, so listeners see the new
            // stage.
            this.timestamp = System.currentTimeMillis();
            this.localFile = temp1;
            this.origFile = temp2;
            this.serverFile = temp3;
            this.notifyListeners();
        } catch(Exception e) {
            Logger.error(e);
        }
    }

    private static void copyFile(File from, File to) throws IOException {
        InputStream is = new FileInputStream(from);
        try {
            OutputStream os = new FileOutputStream(to);
            try {
                byte buffer[] = new byte[10240];
                // Copies in 10240-byte chunks until read returns -1.
                for(int count = is.read(buffer); count > -1; count = is.read(buffer)) {
                    os.write(buffer, 0, count);
                }
            } finally {
                // The nested finally blocks close the output and then the input, even when a read
                // or write fails.
                os.close();
            }
        } finally {
            is.close();
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public File getLocalFile() {
        return this.localFile;
    }

    public File getOrigFile() {
        return this.origFile;
    }

    public File getServerFile() {
        return this.serverFile;
    }

    /**
     * The getters return the stored arrays themselves, so a caller's changes to their contents
     * show up here.
     */
    public Object[] getChanges() {
        return this.changes;
    }

    public ChangeRecord[] getIncludedItems() {
        return this.includedItems;
    }

    public ChangeRecord[] getExcludedItems() {
        return this.excludedItems;
    }

    public ChangeRow[] getLocalDiffs() {
        return this.localDiffs;
    }

    public ChangeRow[] getRemoteDiffs() {
        return this.remoteDiffs;
    }

    public ChangeRow[] getMergeDiffs() {
        return this.mergeDiffs;
    }

    public ModelItem[] getConflicts() {
        return this.conflicts;
    }

    public ItemRef[] getNotes() {
        return this.notes;
    }

    public void addListener(StageListener listener) {
        // Duplicates are skipped by identity. A new array replaces the old one, so a notification
        // loop already running over the old array is not affected.
        StageListener array[] = listeners;
        if(indexOfListener(listener, array) == -1) {
            if(array == null) {
                listeners = new StageListener[] {listener};
            } else {
                int count = array.length;
                StageListener newArray[] = new StageListener[count + 1];
                System.arraycopy(array, 0, newArray, 0, count);
                newArray[count] = listener;
                this.listeners = newArray;
            }
        }
    }

    public void removeListener(StageListener listener) {
        StageListener array[] = listeners;
        int index = indexOfListener(listener, array);
        if(index > -1) {
            // Removing the only listener resets the array to null.
            if(array.length == 1) {
                listeners = null;
            } else {
                int count = array.length;
                StageListener newArray[] = new StageListener[count - 1];
                // With 4 listeners and index 1, element 0 is copied first, then elements 2 and 3
                // move to positions 1 and 2.
                System.arraycopy(array, 0, newArray, 0, index);
                System.arraycopy(array, index + 1, newArray, index, count - index - 1);
                listeners = newArray;
            }
        }
    }

    private int indexOfListener(StageListener listener, StageListener array[]) {
        if(array == null)
            return -1;
        int count = 0;
        for(StageListener next : array) {
            // Uses ==, so an equal but distinct listener is treated as a different one.
            if(listener == next)
                return count;
            ++count;
        }
        return -1;
    }

    private void notifyListeners() {
        // Iterates the array as it stood when the loop started.
        if(listeners != null) {
            for(StageListener next : listeners) {
                next.onStageChanged();
            }
        }
    }

    private ChangeRow[] toDiffs(Collection<ModelItem> diffs, File stageFolder) {
        // Local and remote diffs are built into rows for the given stage folder. A null collection
        // throws.
        return ChangeRow.buildRows(diffs.toArray(), stageFolder);
    }

    private ChangeRow[] toMergeDiffs(Collection<ItemRef> diffs, File stageFolder) {
        // Merge diffs take the same row-building path as the model-item diffs.
        return ChangeRow.buildRows(diffs.toArray(), stageFolder);
    }
}
