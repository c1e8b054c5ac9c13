/*
 * Holds the list of brush formats and persists it at the path stored under the "brushFormats"
 * preference. saveFormats writes the whole list as a BrushFormat.xml entry inside a project file.
 * ensureLoaded reads it back and, when the file is missing or loading fails, adds the AltaLixSetup
 * defaults instead.
 */
package app.shape2;

import app.brushes.BrushFormat;
import app.brush.BrushFormatList;
import app.persistence.BrushFormatListPersistence;
import app.persistence.PersistenceNode;
import app.persistence.ProjectFile;
import app.persistence.TempImageStore;
import app.util.Logger;
import app.util.FileUtil2;
import app.util.Preferences;

public class BrushFormatManager {
    private BrushFormatList formats = new BrushFormatList();
    
    public void addFormat(BrushFormat bf) {
        formats.add(bf);
    }

    public void insertFormat(int index, BrushFormat bf) {
        formats.insert(index,bf);
    }

    public boolean containsFormat(BrushFormat bf){
        return formats.contains(bf);
    }
    
    public int indexOfFormat(BrushFormat bf){
        return formats.indexOf(bf);
    }
    /**
     * The given list is kept by reference, so later add and insert calls also change the caller's
     * list.
     */
    public void setFormats(BrushFormatList list) {
        formats = list;
    }

    public BrushFormatList getFormats() {
        return formats;
    }

    private static final String BRUSH_FORMATS_TAG = "BrushFormats";
    private static final String BRUSH_FORMATS_FILE_NAME = "BrushFormat.xml";

    public void saveFormats() {
        String fileName = Preferences.getInstance().getPath("brushFormats");

        ProjectFile file = new ProjectFile();

        PersistenceNode top = file.createProject(BRUSH_FORMATS_TAG, true);
        TempImageStore images = new TempImageStore(file.getTempFiles());

        BrushFormatListPersistence bFormats = new BrushFormatListPersistence(formats);
        bFormats.saveBrushFormats(top, images);

        try {
            file.writeEntry(BRUSH_FORMATS_FILE_NAME);
            file.saveToTempFile(fileName);
        } catch (Exception e) {
            // A failed write is only logged; the caller gets no signal.
            Logger.logException(e);
            file.close();
        }
        file.close();
    }

    public void ensureLoaded() {
        // After a failed load the list has been cleared, so only defaults remain. When the file is
        // absent, the list is left untouched and the defaults are appended to whatever it already
        // holds.
        if (!loadFromFile()) {
            Logger.logMessage("Brush Formmat can not load , init default");
            AltaLixSetup formatsSetup = new AltaLixSetup();
            formatsSetup.initialize(this);
        }
    }

    private boolean loadFromFile() {
        String fileName = Preferences.getInstance().getPath("brushFormats");
        // A missing file returns false before the list is touched.
        if (!FileUtil2.exists(fileName)) return false;

        ProjectFile file = new ProjectFile();
        try {
            file.loadProject(fileName);
            PersistenceNode top = file.readEntry(BRUSH_FORMATS_FILE_NAME);
            TempImageStore images = new TempImageStore(file.getTempFiles());
            // Clearing happens after the file opens but before parsing; a parse failure clears
            // the list again so the defaults are not mixed with a partial load.
            formats.clear();
            BrushFormatListPersistence bFormats = new BrushFormatListPersistence(formats);
            bFormats.loadBrushFormats(top.createChild("BrushFormatList"), images);

        } catch (Exception e) {
            Logger.logException(e);
            formats.clear();
            file.close();
            return false;
        }
        // The file is closed only after the whole list has been parsed.
        file.close();
        return true;
    }

}
