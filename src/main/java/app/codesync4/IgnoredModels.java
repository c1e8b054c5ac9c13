package app.codesync4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.project.Project2;
import app.util.Logger;
import app.storage.FileStore;
import app.project.ProjectFile;

/**
 * Class to maintain information on model elements which have been selected
 * to be ignored by CodeSync. The ignored elements are stored as model
 * element ids.
 *
 */
public class IgnoredModels {

    private final static String FILE_NAME = "CodeSyncIgnoredModels.txt"; //$NON-NLS-1$
    private final Project2 project;
    /**
     * Stays null until first read or write, so the file is loaded lazily; a null list means "not
     * loaded yet", not "empty".
     */
    private List ignoredIds;

    public IgnoredModels(Project2 project) {
        this.project = project;
    }

    /**
     * Add models to ignored list, write list to file.
     *
     * @param models
     */
    public void addIgnoredModels(ModelElement3[] models) {
        // A null entry in models throws here before anything is added or saved.
        String[] ids = new String[models.length];
        for (int i = 0; i < models.length; i++) {
            ModelElement3 model = models[i];
            ids[i] = model.getId();
        }
        addIgnoredIds(ids);
    }

    /**
     * Add model ids to ignored list, write list to file.
     *
     * @param ids
     */
    public void addIgnoredIds(String[] ids) {
        // Loading first keeps ids already in the file; without it a first add would overwrite the
        // file with only the new ids.
        if (ignoredIds == null) {
            load();
        }
        // Duplicates are not filtered, so adding the same id twice writes it twice to the file.
        for (int i = 0; i < ids.length; i++) {
            ignoredIds.add(ids[i]);
        }

        // Every add rewrites the whole file, one id per line.
        save();
    }

    /**
     * Replace list of models set to be ignored, write list to file.
     *
     * @param models
     */
    public void replaceIgnoredModels(ModelElement3[] models) {
        // A non-null empty list skips the load in addIgnoredIds, so the file's old contents are
        // dropped rather than merged.
        ignoredIds = new ArrayList();
        addIgnoredModels(models);
    }

    /**
     * Replace list of model ids set to be ignored, write list to file.
     *
     * @param ids Array of ids to write to file
     */
    public void replaceIgnoredIds(String[] ids) {
        ignoredIds = new ArrayList();
        addIgnoredIds(ids);
    }

    /**
     * Fetch ids of models set to be ignored.
     *
     * @return Array
     */
    public String[] getIgnoredIds() {
        // if not loaded yet, load from file
        if (ignoredIds == null) {
            load();
        }
        // Returns a copy, so callers cannot change the stored list through the array.
        return (String[]) ignoredIds.toArray(new String[ignoredIds.size()]);
    }

    /**
     * Fetch models set to be ignored.
     *
     * @return all ignored model elements
     */
    public ModelElement3[] getIgnoredModels() {
        String[] ids = getIgnoredIds();
        // A set gives constant-time lookup per model element instead of scanning the id array each
        // time.
        Set idSet = new HashSet(Arrays.asList(ids));
        List result = new ArrayList();
        // Only elements of type "Class" are matched, so ignored ids of other element types are
        // never returned here.
        for (Iterator i = project.getModel().elementsOfType("Class"); i.hasNext();) { //$NON-NLS-1$
            ModelElement4 cm = (ModelElement4) i.next();
            if (idSet.contains(cm.getId())) {
                result.add(cm.getMetaModelElement());
            }
        }
        return (ModelElement3[]) result.toArray(new ModelElement3[result.size()]);
    }

    /**
     * Write current list of ignored ids to file
     */
    private void save() {
        FileStore fs = project.getFileStore();
        ProjectFile pf = fs.getFile(FILE_NAME);
        if (pf == null) {
            // A missing file is created on first save; if creation also returns null, nothing is
            // written and no error is logged.
            pf = fs.createFile(FILE_NAME);
        }
        if (pf != null) {
            try {
                OutputStream os = pf.getOutputStream();
                PrintWriter pw = new PrintWriter(new OutputStreamWriter(os));

                for (Iterator i = ignoredIds.iterator(); i.hasNext();) {
                    pw.println((String) i.next());
                }

                // Closing flushes the writer; the stream is left open if an exception is thrown
                // before this line.
                pw.close();
                project.markModified();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Fetch list of ignored elements.
     */
    private void load() {
        // The list is reset before reading, so a missing or unreadable file leaves an empty list,
        // not null, and load is not retried.
        ignoredIds = new ArrayList();
        FileStore fs = project.getFileStore();
        ProjectFile pf = fs.getFile(FILE_NAME);

        if (pf != null) {
            try {
                InputStream is = pf.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String path = br.readLine();
                while (path != null) {
                    ignoredIds.add(path);
                    path = br.readLine();
                }
                br.close();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }
}
