package app.excel;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import app.export7.BaseExporter;
import app.export7.ExportOptions;
import app.i18n.LanguageManager;
import app.markup.FlaggedItem;
import app2.cells.CellFont;
import app2.cells.ModelCellStyleSpec;
import app2.cells.ModelStringCell;
import app.format.ColorPalette;
import app.util.Checksums;
import app.util.Logger;
import sheet.api.SheetView;
import sheet.api.SheetWriter;
import sheet.api.Workbook;
import sheet.api.WorkbookWriter;

/**
 * System Data sheet exporter
 */
public class SystemDataSheet {
    /**
     * Name given to the sheet on export; reading finds the sheet by the warning text in its first
     * cell, not by this name.
     */
    public static final String SYSTEM_DATA_NAME = "System Data";
    private static final String WARNING_TEXT = "WARNING: Do NOT modify this sheet";
    private String buildNumber;
    private int revision = -1;
    private boolean flagged = false;
    
    /**
     * Last id handed out by idFor; ids are this counter as a decimal string, so the first new
     * element gets "1".
     */
    private int         nextId;
    /**
     * Entries keyed by id when read from a sheet or registered, but by element name when created
     * through idFor.
     */
    private Map         entries;

    // Fast look up data. Only initialized during parsing
    private boolean indexed = false;
    /**
     * Name to id and alias to id maps; both stay null until readSheet runs, so addEntry, register
     * and keyForAlias fail before then.
     */
    private Map<String,String> idByName = null;
    private Map<String,String> keyByAlias = null;
    
    public SystemDataSheet() {
        nextId = 0;
        entries = new Hashtable();
    }
    
    /**
     * Returns the existing id or assigns the next counter value, so repeated calls with one name
     * give the same id.
     */
    public String idFor(String elementName) {
        SheetEntry entry = (SheetEntry)entries.get(elementName);
        if (entry == null) {
            // Element not in map, add new entry with an id not already taken by a read entry
            do {
                nextId++;
            } while (entries.containsKey(String.valueOf(nextId)));
            entry = new SheetEntry(this, elementName, String.valueOf(nextId), null);
            entries.put(elementName, entry);
        }
        return entry.getId();
    }

    /**
     * The id an element of the project has in the exported sheets; the first use gives it one.
     */
    public String codeOf(String elementId) {
        return idFor(elementId);
    }

    public String labelFor(String elementId) {
        return codeOf(elementId);
    }

    public String localize(String elementId) {
        return codeOf(elementId);
    }

    public String lookup(String elementId) {
        return codeOf(elementId);
    }

    public String getInternalId(String elementId) {
        return codeOf(elementId);
    }

    /** The id in the sheets of an element name or id read back, or null for one the sheet lacks. */
    public String findId(String idOrName) {
        return keyOf(idOrName);
    }

    /** Writes the system data sheet into the workbook, after the exported sheets. */
    public void apply(WorkbookWriter workbook, ExportOptions options) {
        writeSheet(workbook, options);
    }

    /** The export mode the sheet was written with (ExportOptions.getMode), once it is read. */
    public int getTemplateType() {
        return getRevision();
    }

    /** Whether the sheet was written by a flat export of model elements, without diagrams. */
    public boolean isModelOnly() {
        return isFlagged();
    }

    private void addEntry(String key, String name, String alias) {
        SheetEntry entry = new SheetEntry(this, name, key, alias);
        entries.put(key, entry);
        idByName.put(name, key);
        // If Alias exists, add mapping for alias
        if (alias != null && alias.length() > 0)
        	keyByAlias.put(alias, key);
    }

    public void register(String key, String name) {
    	addEntry(key, name, null);
    }

    /**
     * Looks up by id; null when the key is null or unknown.
     */
    public String nameOf(String key) {
    	if (key != null) {
    		SheetEntry s = (SheetEntry)entries.get(key);
    		if (s != null) {
    			return s.getName();
    		}
    	}
    	return null;
    }
    
    /**
     * Uses the index only after reading, then falls back to a linear scan of all entries, so a
     * name missing from the index is still found.
     */
    public String keyOf(String name) {
    	// Only use fast look up after reading export data completed
    	if (indexed && name != null) {
    		String s = idByName.get(name);
    		if (s != null) return s;
    	}
        Iterator i = entries.values().iterator();
        while (i.hasNext()) {
            SheetEntry s = (SheetEntry)i.next();
            if (s.getName().equals(name)) {
                return s.getId();
            }   
        }
        return null;    
    }
    
    /**
     * Only valid after readSheet; keyByAlias is null before that.
     */
    public String keyForAlias(String alias) {
    	return keyByAlias.get(alias);
    }
    
    /**
     * After reading, maps a name to its id without creating anything; before, creates an id on
     * first use.
     */
    public String resolve(String key) {
    	if (indexed)
    		return idByName.get(key);
    	else
    		return idFor(key);
    }

    /**
     * Unknown keys are ignored silently.
     */
    public void setValue(String key, String value) {
        SheetEntry entry = (SheetEntry)entries.get(key);
        if (entry != null) {
            entry.value = value;
        }
    }

    /**
     * Concatenates name then id of every entry in the given order, so callers must sort the same
     * way on write and read for digests to match.
     */
    private String computeHash(Object[] a) {
        // Calculate a hash that can guarantee that the content of the system data is not modified
        String text = "";
        for (int i = 0, l = a.length; i < l; i++) {
            SheetEntry entry = (SheetEntry)a[i];
            text += entry.getName() + entry.getId();
        }
        return Checksums.hash(text);
    }
    
    /**
     * Writes the warning, build, settings and digest rows, then one row per entry; any exception
     * is logged and the sheet is left partly written.
     */
    public final void writeSheet(WorkbookWriter workbook, ExportOptions options) {
        // Create system data sheet
        SheetWriter sheet = BaseExporter.openSheet(workbook,SYSTEM_DATA_NAME,workbook.getSheetCount());
        int row = 0;
        try {
            // Write warning message
            CellFont srcStyle = new CellFont(CellFont.DEFAULT_FAMILY, 10, CellFont.STRONG_WEIGHT);
            srcStyle.setColor(ColorPalette.WARNING);
            ModelCellStyleSpec style = new ModelCellStyleSpec(srcStyle);
            sheet.writeCell(new ModelStringCell(0, row, WARNING_TEXT, style));
            row++;
            // Write build number
            sheet.writeCell(new ModelStringCell(0, row, "20170510"));
                        row++;
            // Export Settings
            sheet.writeCell(new ModelStringCell(1, row, ""+options.getMode()));
            		sheet.writeCell(new ModelStringCell(2, row, ""+options.isFlat()));
            
            // Sort by id
            Object[] a = entries.values().toArray();
            // Ids are compared as strings, so "10" sorts before "2"; reading sorts the same way,
            // which keeps the digest stable.
            Arrays.sort(a, new IdComparator(this));
            // Calculate hash and write to sheet
           String digest = computeHash(a);
            sheet.writeCell(new ModelStringCell(0, row, digest));
            row++;
            // Write data
            for (int i = 0, l = a.length; i < l; i++) {
                SheetEntry entry = (SheetEntry)a[i];
                sheet.writeCell(new ModelStringCell(0, row, entry.getId()));
                sheet.writeCell(new ModelStringCell(1, row, entry.getName()));
                if(entry.getAlias()!=null){
                	sheet.writeCell(new ModelStringCell(2, row, entry.getAlias()));
                }
                row++;
            }
            ModelUtil.finishGraphic(sheet);
        }
        catch (Exception e) {
            Logger.error(e);
            }
    }
    
    
    
    /**
     * Turns on indexed look-up and resets both maps before parsing, so later keyOf and resolve
     * calls use the read data.
     */
    public final FlaggedItem readSheet(Workbook workbook) {
    	indexed = true;
    	idByName = new HashMap();
    	keyByAlias = new HashMap();
    	FlaggedItem ret = new FlaggedItem();
        /* Read system data first. Then we can determine what system data is out of date.
         */
        try {
            // Find the system data sheet.
            SheetView[] sheets = workbook.getSheets();
            if (sheets != null) {
                // Loop through the sheets backwards and find the system data sheet.
                for (int i = sheets.length-1; i >= 0; i--) {
                    SheetView sheet = sheets[i];
                    Object o = sheet.getCellValue(0, 0);
                    if (WARNING_TEXT.equals(o)) {
                        // If the header validation fails, stop reading
                        if (validateHeader(sheet, ret)) {
                        	ret.setFound(true);
                        	ret.setSheetIndex(i);
                        }
                        // Stops at the first sheet with the warning whether or not the header is
                        // accepted.
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            Logger.error(e);
            }
        return ret;
    }

    /**
     * Always returns true; a missing build or a bad or missing hash only sets a warning and adds a
     * message.
     */
    private boolean validateHeader(SheetView sheet, FlaggedItem teaserLog) {
        int row = 0;
        int col = 1;
        // Get build number
        buildNumber = cellValue(sheet, row, col++);
        if (buildNumber == null) {
        	teaserLog.setWarning(true);
        	String err = LanguageManager.getInstance().translate("Build number not found.");
        	teaserLog.addMessage(err);
        }
        // Get revision
        String value = cellValue(sheet, row+1, col);
        // A missing or non-numeric revision is logged and leaves the previous value, initially -1.
        try { revision = Integer.parseInt(value); }
        catch (Exception e) { 
        	Logger.error(e);
        }
        // Get flag
        value = cellValue(sheet, row+2, col);
        // Boolean.parseBoolean gives false for null or any text other than "true".
        try { flagged = Boolean.parseBoolean(value);	}
        catch (Exception e) { 
        	Logger.error(e);
        }

        // Get hash value
        String expected = cellValue(sheet, row, col++);
        // Read system data for hashing check
        int rowCount =  sheet.getRowCount();
        // Entries are read starting at index col, which is 2 here after the header reads.
        for (int r = col; r < rowCount; r++) {
            String key = cellValue(sheet, row, r);
            String name = cellValue(sheet, row+1, r);
            String alias = cellValue(sheet, row+2, r);
            addEntry(key, name, alias);
        }
        // Hashing check
        boolean valid = false;
        // An empty or missing digest makes the check fail with the "not found" message instead of
        // "not match".
        if (expected != null && !expected.equals("")) {
                // Sort by id
                Object[] a = entries.values().toArray();
                Arrays.sort(a, new IdComparator(this));
                // Calculate hash            
                String digest = computeHash(a);
                valid = expected.equals(digest);
        }
        
        if (!valid) {
        	teaserLog.setWarning(true);
        	String err = "";
        	if (expected != null && !expected.equals(""))
        		err = LanguageManager.getInstance().translate("Hash not match.");
        	else
        		err = LanguageManager.getInstance().translate("Hash not found.");
            teaserLog.addMessage(err);
        }
        
        return true;
    }
    
    private String cellValue(SheetView sheet, int row, int col) {
        return sheet.getCellValue(row, col);
    }

	public String getBuildNumber() {
		return buildNumber;
	}

	public int getRevision() {
		return revision;
	}

	public boolean isFlagged() {
		return flagged;
	}

    
    /**
     * Order follows the underlying Hashtable, not id order.
     */
    public SheetEntry[] getEntries() {
        Collection col = entries.values();
        return (SheetEntry[])col.toArray ( new SheetEntry[ col.size() ] );
    }

}
