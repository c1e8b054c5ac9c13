/*
 * Builds editable option lists and documentation items from one folder's change entries, and
 * optionally from an override folder, then writes the chosen results back. The override setters
 * run after construction; then init reads a key/number index from the source entry (or the
 * override source) and collects the keys whose numbers differ. For each such key it builds a
 * TaggedEntryList from the tab-separated record files, and it also builds paired plain and HTML
 * documentation lists. applyRecord(ArchiveWriter), also reached through save, writes record files,
 * documentation files and a rebuilt index. The index tables, the options map and the two item
 * lists carry state from init to the write.
 */
package app.docs2;

import app.archive.ArchiveWriter;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.files.FileBackedInputStream;
import app.model7.ElementFinder;
import app.model7.ElementLookup;
import app.util.Logger;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DocSet {

    /**
     * Subfolder names under a folder that hold the documentation files; buildEntries and
     * writeSection join them as folder + "/" + dir.
     */
    protected static final String HTML_DIR = "htmlDocumentation";
    protected static final String DOC_DIR = "documentation";

    private final String name;
    private String path;
    private String folder;
    /**
     * Entry whose streams hold the key/number index read by init and rewritten by applyRecord;
     * when null, applyRecord writes no index.
     */
    private final ChangeEntry source;

    /**
     * Every change entry of this set, searched by exact full name.
     */
    private final List entries;
    /**
     * When non-null, applyRecord writes record files into overrideFolder instead of folder, and
     * every key and item is written whatever its flags.
     */
    private String overrideName;
    private String overrideFolder;        // override folder path
    private ChangeEntry overrideSource;   // override source entry, if any
    /**
     * Scanned by buildEntries whenever overrideFolder is non-null, so it must be set along with
     * it.
     */
    private List overrideEntries;

    // flags
    private boolean keepMissing;
    /**
     * Read by isHidden and getKey, set by getView.
     */
    private boolean single;
    /**
     * Read by getFormat, set by getOtherView and setFormat.
     */
    private boolean subset;

    // content
    private Hashtable options = new Hashtable();
    /**
     * Both lists stay null until init, which always replaces them with lists that may be empty.
     */
    private EntryList plainItems = null;  // entries from "documentation" folder
    private EntryList htmlItems = null;   // entries from "htmlDocumentation" folder

    // diff data (populated by init())
    private boolean hasChanges;
    /**
     * Index tables kept by init for applyRecord, which carries their keys over and takes the
     * larger number of each key; either is null when its stream is missing, empty or unreadable.
     */
    private Hashtable baseTable;
    private Hashtable overrideTable;

    // passed to init, used to build element lookups
    private ArchiveWriter archive;
    /**
     * Both objects are handed to every ElementFinder that init and convertRecords create.
     */
    private DiagramElementSet archiveWriter;

    /**
     * Only stores its arguments; nothing is read until init.
     */
    public DocSet(String name, String path, String folder, ChangeEntry source, List entries, boolean keepMissing) {
        this.name = name;
        this.path = path;
        this.folder = folder;
        this.source = source;
        this.entries = entries;
        this.keepMissing = keepMissing;
    }

    /**
     * Must run after the override setters, because it branches on overrideSource and buildEntries
     * reads overrideFolder and overrideEntries.
     */
    public void init(ArchiveWriter archive, DiagramElementSet archiveWriter) {
        this.archive = archive;
        this.archiveWriter = archiveWriter;
        // The first branch runs when at most one of source and overrideSource is set, and it finds
        // keys by comparing versions; the second runs when both are set and takes every key of
        // either old index.
        if (this.overrideSource == null || this.source == null) {
            Hashtable newTable = null;
            Hashtable oldTable = null;
            Hashtable mergedTable = null;
            if (this.source != null) {
                newTable = readHashtable(this.source.getNewStream());
                oldTable = readHashtable(this.source.getOldStream());
                mergedTable = readHashtable(this.source.getMergedStream());
            } else if (this.overrideSource != null) {
                newTable = readHashtable(this.overrideSource.getNewStream());
                mergedTable = readHashtable(this.overrideSource.getOldStream());
            }
            this.baseTable = oldTable;
            this.overrideTable = mergedTable;
            // Example: old {a=1,b=2}, merged {b=2} and new {a=1,b=3} give baseUniq {b} and
            // overrideUniq {b}.
            Set<String> baseUniq = changedKeys(oldTable, newTable);
            Set<String> overrideUniq = changedKeys(mergedTable, newTable);
            // hasChanges is assigned only when keepMissing is set, and otherwise stays false.
            if (this.keepMissing) {
                this.hasChanges = baseUniq != null && baseUniq.size() > 0;
            }

            // addAll changes the set that changedKeys returned; that set is always a new HashSet.
            if (baseUniq != null) {
                if (overrideUniq != null) baseUniq.addAll(overrideUniq);
            } else {
                baseUniq = overrideUniq;
            }

            if (baseUniq != null) {
                Iterator dstIt = baseUniq.iterator();
                while (dstIt.hasNext()) {
                    String opName = (String) dstIt.next();
                    // buildOverride never returns null, which matters because Hashtable.put
                    // rejects null values.
                    TaggedEntryList options = buildOverride(opName);
                    this.options.put(opName, options);
                }
            }
        } else {
            Hashtable sourceOld = readHashtable(this.source.getOldStream());
            Hashtable overrideOld = readHashtable(this.overrideSource.getOldStream());
            this.baseTable = sourceOld;
            this.overrideTable = overrideOld;
            // A null second table makes changedKeys return every key of the first.
            Set<String> baseUniq = changedKeys(sourceOld, null);
            Set<String> overrideUniq = changedKeys(overrideOld, null);
            if (this.keepMissing) {
                this.hasChanges = baseUniq != null && baseUniq.size() > 0;
            }

            if (baseUniq != null) {
                if (overrideUniq != null) baseUniq.addAll(overrideUniq);
            } else {
                baseUniq = overrideUniq;
            }

            if (baseUniq != null) {
                Iterator dstIt = baseUniq.iterator();
                while (dstIt.hasNext()) {
                    String uniqOpName = (String) dstIt.next();
                    TaggedEntryList merged = buildMerged(uniqOpName);
                    this.options.put(uniqOpName, merged);
                }
            }
        }
        // One lookup with no option key serves both documentation lists.
        ElementFinder lookup = new ElementFinder('a', null, this.archive, this.archiveWriter);
        this.plainItems = buildEntries(false, lookup);
        this.htmlItems = buildEntries(true, lookup);
        // Links plain and HTML items that share a key in both directions, such as plain "en.txt"
        // and HTML "en.txt"; an item with no match in the other list is not linked.
        if (this.plainItems != null && this.htmlItems != null) {
            int size1 = this.plainItems.size();
            for (int i = 0; i < size1; i++) {
                LocalizedEntry plainValue = this.plainItems.get(i);
                LocalizedEntry htmlValue = this.htmlItems.findByKey(plainValue.getKey());
                if (htmlValue != null) {
                    htmlValue.setParent(plainValue);
                    plainValue.setParent(htmlValue);
                }
            }
        }
    }

    /**
     * Takes the entries under folder/docDir and pairs each with the same key under
     * overrideFolder/docDir, if there is one. Each is loaded into a PlainEntry or HtmlEntry, and
     * only items reporting changes are kept.
     */
    private EntryList buildEntries(boolean html, ElementLookup lookup) {
        EntryList docEntries = new EntryList();
        String docDir;
        if (html) docDir = HTML_DIR;
        else docDir = DOC_DIR;
        String prefix = this.folder + "/" + docDir;
        String prefix2 = null;
        if (this.overrideFolder != null) prefix2 = this.overrideFolder + "/" + docDir;
        List entries = this.entries;
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            var entry = (ChangeEntry) entries.get(i);
            if (entry.getName().startsWith(prefix)) {
                // The key is the name after the prefix and its slash: prefix "f/documentation" and
                // name "f/documentation/en.txt" give "en.txt".
                String entryKey = entry.getName().substring(prefix.length() + 1);
                ChangeEntry overrideEntry = null;
                if (prefix2 != null) {
                    String overrideEntryKey = prefix2 + "/" + entryKey;
                    int overrideEntriesSize = this.overrideEntries.size();
                    // The first exact name match wins.
                    for (int i2 = 0; i2 < overrideEntriesSize; i2++) {
                        var entry2 = (ChangeEntry) this.overrideEntries.get(i2);
                        if (entry2.getName().equals(overrideEntryKey)) {
                            overrideEntry = entry2;
                            break;
                        }
                    }
                }

                InputStream sourceStream;
                InputStream oldStream;
                InputStream modifiedStream;
                int sourceValue;
                int modifiedValue;
                // Without an override, the entry supplies all three streams, with its new stream
                // in load's first position, and its revision and index. With an override, only the
                // two old streams and the two revisions are passed, and the first stream is null.
                if (overrideEntry == null) {
                    oldStream = entry.getNewStream();
                    sourceStream = entry.getOldStream();
                    modifiedStream = entry.getMergedStream();
                    sourceValue = entry.getRevision();
                    modifiedValue = entry.getIndex();
                } else {
                    oldStream = null;
                    sourceStream = entry.getOldStream();
                    modifiedStream = overrideEntry.getOldStream();
                    sourceValue = entry.getRevision();
                    modifiedValue = overrideEntry.getRevision();
                }
                LocalizedEntry newDocSet;
                if (html) newDocSet = new HtmlEntry();
                else newDocSet = new PlainEntry();
                newDocSet.load(entryKey, oldStream, sourceStream, modifiedStream, sourceValue, modifiedValue, overrideEntry != null, lookup);
                if (newDocSet.hasChanges()) docEntries.add(newDocSet);
            }
        }
        return docEntries;
    }

    /**
     * Returns the keys of source whose value is absent or different in other, or all keys when
     * other is null. When source is null or nothing differs it returns null rather than an empty
     * set, so callers test only for null. Hashtable values are never null, so source.get(key)
     * always has a value to compare.
     */
    private Set changedKeys(Hashtable source, Hashtable other) {
        if (source == null) return null;
        Set<String> changed = new HashSet<>();
        Set<String> sourceKeySet = source.keySet();
        if (sourceKeySet != null) {
            for (String key : sourceKeySet) {
                if (other == null || !source.get(key).equals(other.get(key))) {
                    changed.add(key);
                }
            }
        }
        if (!changed.isEmpty()) return changed;
        return null;
    }

    /**
     * Builds one key's option list from folder/key. The old records are compared with the new ones
     * at the entry's revision. Unless the entry's state is 'N', the merged records are also
     * compared with the new ones at its index and folded in by mergeOptions. With no entry or no
     * records the result is an empty list.
     */
    private TaggedEntryList buildOverride(String str) {
        var mergedEntryList = (TaggedEntryList) null;
        ChangeEntry changeEntry = findEntryIn(str, this.folder, this.entries);
        if (changeEntry != null) {
            boolean hasMerged = changeEntry.getState() != 'N';
            NicknameTable newTable = readStream(changeEntry.getNewStream());
            NicknameTable oldTable = readStream(changeEntry.getOldStream());
            NicknameTable mergedTable = null;
            if (hasMerged) mergedTable = readStream(changeEntry.getMergedStream());
            mergedEntryList = mergeOptions(convertRecords(oldTable, newTable, changeEntry.getRevision(), str), hasMerged ? convertRecords(mergedTable, newTable, changeEntry.getIndex(), str) : null);
        }
        if (mergedEntryList != null) return mergedEntryList;
        return new TaggedEntryList();
    }

    /**
     * Used when both sides exist: the old records of folder/key and of overrideFolder/key are
     * converted with no comparison table, a missing side counts as revision 0, and the override
     * side is folded into the folder side.
     */
    private TaggedEntryList buildMerged(String str) {
        TaggedEntryList mergedEntryList = null;
        ChangeEntry entry = findEntryIn(str, this.folder, this.entries);
        ChangeEntry overrideEntry = findEntryIn(str, this.overrideFolder, this.overrideEntries);
        if (entry != null || overrideEntry != null) {
            NicknameTable table;
            int revision;
            NicknameTable overrideTable;
            int overrideRevision;
            if (entry != null) {
                table = readStream(entry.getOldStream());
                revision = entry.getRevision();
            } else {
                table = null;
                revision = 0;
            }
            if (overrideEntry != null) {
                overrideTable = readStream(overrideEntry.getOldStream());
                overrideRevision = overrideEntry.getRevision();
            } else {
                overrideTable = null;
                overrideRevision = 0;
            }
            mergedEntryList = mergeOptions(convertRecords(table, null, revision, str), convertRecords(overrideTable, null, overrideRevision, str));
        }
        if (mergedEntryList != null) return mergedEntryList;
        return new TaggedEntryList();
    }

    /**
     * First adds each record of table with the value of the same key and tag in table2, then each
     * table2-only record with a null left value, all at revision i. Example: left (x,t,A) and
     * right (x,t,B),(y,t,C) give (x,t,A,B) and (y,t,null,C). The result is null when nothing was
     * added.
     */
    private TaggedEntryList convertRecords(NicknameTable table, NicknameTable table2, int i, String str) {
        ElementFinder elementLookup = new ElementFinder('a', str, this.archive, this.archiveWriter);
        Set<String> seenKeys = new HashSet<>();
        TaggedEntryList mergedEntryList = new TaggedEntryList();
        if (table != null) {
            Iterator iterator = table.iterator();
            while (iterator.hasNext()) {
                NicknameRecord record = (NicknameRecord) iterator.next();
                String lId = record.getKey();
                String lName = record.getTag();
                String lValue = record.getValue();
                var rName = table2 == null ? (String) null : table2.findValue(lId, lName);
                // A record with a null value is logged and not added, but its key is still marked
                // as seen, so the second loop does not add it from table2.
                if (lValue == null) {
                    Logger.error("create ModifiedNickNameValueCollection error , " + " lId : " + lId + " is null value");
                } else if (!lValue.equals(rName)) {
                    mergedEntryList.add(new TaggedEntry(lId, lName, lValue, rName, i, elementLookup));
                } else {
                    mergedEntryList.add(new TaggedEntry(lId, lName, lValue, rName, i, elementLookup));
                }
                // Seen keys combine key and tag through joinKey.
                seenKeys.add(TaggedEntry.joinKey(lId, lName));
            }
        }
        if (table2 != null) {
            Iterator iterator = table2.iterator();
            while (iterator.hasNext()) {
                NicknameRecord record2 = (NicknameRecord) iterator.next();
                String rId = record2.getKey();
                String rName = record2.getTag();
                if (!seenKeys.contains(TaggedEntry.joinKey(rId, rName))) {
                    String rValue = record2.getValue();
                    mergedEntryList.add(new TaggedEntry(rId, rName, (String) null, rValue, i, elementLookup));
                }
            }
        }
        if (!mergedEntryList.isEmpty()) return mergedEntryList;
        return null;
    }

    /**
     * Folds rightEntries into leftEntries in place and returns leftEntries, or returns
     * rightEntries when the left list is null. A right entry with the same owner and tag gives the
     * left entry its current value and revision as stored value and pending order, then
     * restoreStored runs. Right entries with no match are appended.
     */
    private TaggedEntryList mergeOptions(TaggedEntryList leftEntries, TaggedEntryList rightEntries) {
        if (leftEntries == null) return rightEntries;
        if (rightEntries != null) {
            Iterator iterator = rightEntries.iterator();
            while (iterator.hasNext()) {
                TaggedEntry rightOption = (TaggedEntry) iterator.next();
                TaggedEntry localOption = leftEntries.findEntry(rightOption.getOwner(), rightOption.getTag());
                if (localOption != null) {
                    localOption.setStored(rightOption.getCurrent());
                    localOption.setPendingOrder(rightOption.getRevision());
                    localOption.restoreStored();
                } else {
                    leftEntries.add(rightOption);
                }
            }
        }
        return leftEntries;
    }

    /**
     * Exact-name lookup of folder + "/" + key: the first match in list order, or null.
     */
    private ChangeEntry findEntryIn(String str, String str2, List list) {
        String fullName = str2 + "/" + str;
        return findEntry(fullName, list);
    }

    private ChangeEntry findEntry(String name, List entries) {
        int entriesSize = entries.size();
        for (int i = 0; i < entriesSize; i++) {
            var changeEntry = (ChangeEntry) entries.get(i);
            if (name.equals(changeEntry.getName())) return changeEntry;
        }
        return null;
    }

    private NicknameTable readText(InputStream inputStream) {
        return readStream(inputStream);
    }

    // Reads lines of "key<TAB>tag<TAB>value".
    private NicknameTable readStream(InputStream inputStream) {
        // The value is everything after the first two fields and their tabs, so it may itself
        // contain tabs: "k\tt\ta\tb" gives value "a\tb". A line with no tab after its second field
        // throws, and any exception discards the whole table and returns null; an empty stream
        // also gives null.
        if (inputStream != null) {
            try {
                // A FileBackedInputStream is replaced by the stream it opens before anything is
                // read.
                if (inputStream instanceof FileBackedInputStream)
                    inputStream = ((FileBackedInputStream) inputStream).openStream();
                NicknameTable table = new NicknameTable();
                // Text is decoded with the platform default charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String readLine = reader.readLine();
                while (readLine != null) {
                    String[] split = readLine.split("\\t");
                    int length = (split[0] + "\t" + split[1] + "\t").length();
                    table.add(new NicknameRecord(split[0], split[1], readLine.substring(length)));
                    readLine = reader.readLine();
                }
                reader.close();
                if (table.isEmpty()) return null;
                return table;
            } catch (Exception e) {
                Logger.exception(e);
                if (!(inputStream instanceof FileBackedInputStream)) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                return null;
            }
        } else {
            return null;
        }
    }

    private Hashtable readHashtable(InputStream inputStream) {
        return parseHashtable(inputStream);
    }

    // Reads whitespace-separated "key value" lines.
    private Hashtable parseHashtable(InputStream inputStream) {
        // Splits each line on every single whitespace character, so the tab-separated lines that
        // applyRecord writes read back as key and number, while two spaces in a row give an empty
        // value. A later line with the same key replaces an earlier one. Any exception, such as a
        // line with no whitespace, or an empty stream gives null.
        if (inputStream != null) {
            try {
                if (inputStream instanceof FileBackedInputStream)
                    inputStream = ((FileBackedInputStream) inputStream).openStream();
                Hashtable hashtable = new Hashtable<>();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String readLine = reader.readLine();
                while (readLine != null) {
                    String[] split = readLine.split("\\s");
                    hashtable.put(split[0], split[1]);
                    readLine = reader.readLine();
                }
                reader.close();
                if (hashtable.isEmpty()) return null;
                return hashtable;
            } catch (Exception e) {
                Logger.exception(e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns name.
     */
    public String isChanged() {
        return this.name;
    }

    /**
     * Returns the source entry given to the constructor.
     */
    public ChangeEntry hasChanges() {
        return this.source;
    }

    /**
     * Takes effect only if called before init.
     */
    public void setSourceEntry(ChangeEntry changeEntry) {
        this.overrideSource = changeEntry;
    }

    public void setEntries(List list) {
        this.overrideEntries = list;
    }

    public List getDisplayName() {
        return this.entries;
    }

    /**
     * This method and setTranslation both replace folder, which moves where init and applyRecord
     * look for entries.
     */
    public void setCurrent(String str) {
        this.folder = str;
    }

    public void setTranslation(String str) {
        this.folder = str;
    }

    /**
     * Returns folder.
     */
    public String isDeleted() {
        return this.folder;
    }

    /**
     * A non-null value sends applyRecord's record and index writes to overrideFolder, forces every
     * key and item to be written, and makes isMarked return it.
     */
    public void setHtmlName(String str) {
        this.overrideName = str;
    }

    public void setOverrideFolder(String str) {
        this.overrideFolder = str;
    }

    /**
     * The name, its UTF-8 encoded bytes read again as UTF-8.
     */
    public String hasPendingTranslation() {
        try {
            return new String(this.name.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.exception(e);
            return this.name;
        }
    }

    /**
     * Option keys in Hashtable iteration order, which is unspecified; the array is empty when init
     * built no options.
     */
    public String[] getRevision() {
        Set keySet = this.options.keySet();
        if (keySet != null) {
            return (String[]) keySet.toArray(new String[keySet.size()]);
        }
        return null;
    }

    /**
     * Null for a key that init did not build.
     */
    public TaggedEntry[] getOptions(String str) {
        TaggedEntryList mergedEntryList = (TaggedEntryList) this.options.get(str);
        if (mergedEntryList != null) {
            return mergedEntryList.toArray();
        }
        return null;
    }

    public boolean getCurrent() {
        return false;
    }

    /**
     * With no options it returns keepMissing; otherwise it returns true as soon as any TaggedEntry
     * reports isRemoved.
     */
    public boolean getTranslation() {
        if (this.options.size() <= 0) return this.keepMissing;
        for (TaggedEntryList list : (Collection<TaggedEntryList>) this.options.values()) {
            TaggedEntry[] arr = list.toArray();
            if (arr != null) {
                for (TaggedEntry entry : arr) {
                    if (entry.isRemoved()) return true;
                }
            }
        }
        return false;
    }

    /**
     * True when init set hasChanges, when the single flag is set, or when either documentation
     * list's firstIsChanged is true.
     */
    public boolean getKey() {
        return this.hasChanges || isHidden() || (this.plainItems != null && this.plainItems.firstIsChanged()) || (this.htmlItems != null && this.htmlItems.firstIsChanged());
    }

    /**
     * Writes through archiveWriter in three steps: one record file per option key, then the plain
     * and HTML items, then the index on the source entry. Each failure is logged and the remaining
     * writes go ahead.
     */
    public void applyRecord(ArchiveWriter archiveWriter) {
        String docFolder;
        if (this.overrideName != null) {
            docFolder = this.overrideFolder;
        } else {
            docFolder = this.folder;
        }
        List<String> newMergedEntries = new ArrayList();
        Collection<String> deleteMarkers = new HashSet<>();
        Set<String> removedKeys = new HashSet<>();
        // Every option key starts in the index list; the marker check below may take it out again.
        for (String key : (Set<String>) this.options.keySet()) {
            newMergedEntries.add(key);
            TaggedEntryList entryList = (TaggedEntryList) this.options.get(key);
            boolean changed = false;
            boolean isFolder = false;
            boolean notIncluded = false;
            TaggedEntry[] allEntries = entryList.toArray();
            int numEntries = allEntries.length;
            // Looks for any hidden entry, any marked entry and any entry that is not removed, and
            // stops once all three are found.
            for (int i = 0; i < numEntries; i++) {
                if (!changed || !notIncluded || !isFolder) {
                    TaggedEntry entry = allEntries[i];
                    if (entry.isHidden()) changed = true;
                    if (entry.isMarked()) isFolder = true;
                    if (!entry.isRemoved()) notIncluded = true;
                } else {
                    break;
                }
            }
            // The record file is rewritten when any flag is set or an override name is set.
            // Entries with a null current value are left out, and a file with no lines marks its
            // change entry 'D' instead of being written.
            if (changed || isFolder || this.overrideName != null || notIncluded) {
                try {
                    StringBuffer entryRecordBuffer = new StringBuffer();
                    for (int j = 0; j < numEntries; j++) {
                        TaggedEntry entry2 = allEntries[j];
                        if (entry2.getCurrent() != null) {
                            // Same "key\ttag\tvalue" line format that readStream reads back.
                            String entryRecordValue = entry2.getOwner() + "\t" + entry2.getTag() + "\t" + entry2.getCurrent();
                            entryRecordBuffer.append(entryRecordValue + "\n");
                        }
                    }
                    // The change entry is looked up in folder first, then in overrideFolder, and
                    // its path is moved to docFolder before the write.
                    ChangeEntry docChangeEntry = findEntryIn(key, this.folder, this.entries);
                    if (docChangeEntry == null) {
                        docChangeEntry = findEntryIn(key, this.overrideFolder, this.overrideEntries);
                    }
                    fixEntryPath(docChangeEntry, docFolder);
                    if (entryRecordBuffer.length() == 0) {
                        docChangeEntry.setType('D');
                    } else {
                        archiveWriter.write(docFolder + "/" + key, new ByteArrayInputStream(entryRecordBuffer.toString().getBytes()), false);
                    }
                } catch (Exception e) {
                    Logger.exception(e);
                }
            }
            // Keys in deleteMarkers get their index number raised by one below, and a hidden entry
            // always puts its key there. Otherwise, a marked entry with a current value raises the
            // number, while one without a current value drops the key from the index and keeps it
            // out when the old tables are merged back.
            if (changed) {
                deleteMarkers.add(key);
            } else {
                // only the first marked entry decides
                for (int j = 0; j < numEntries; j++) {
                    TaggedEntry option = allEntries[j];
                    if (option.isMarked()) {
                        if (option.getCurrent() != null) {
                            deleteMarkers.add(key);
                        } else {
                            newMergedEntries.remove(key);
                            removedKeys.add(key);
                        }
                        break;
                    }
                }
            }
        }
        // Documentation items are written after the record files and before the index.
        writeSection(this.plainItems, false, archiveWriter);
        writeSection(this.htmlItems, true, archiveWriter);
        // Without a source entry no index is written.
        ChangeEntry newDocEntry = this.source;
        if (newDocEntry != null) {
            try {
                // Keys from both old tables are appended unless already listed or dropped, so the
                // order is option keys, then base-only keys, then override-only keys.
                if (this.baseTable != null) {
                    Set<String> baseKeys = this.baseTable.keySet();
                    if (baseKeys != null && !baseKeys.isEmpty()) {
                        for (String baseKey : baseKeys) {
                            if (!newMergedEntries.contains(baseKey) && !removedKeys.contains(baseKey)) {
                                newMergedEntries.add(baseKey);
                            }
                        }
                    }
                }
                if (this.overrideTable != null) {
                    Set<String> overrideKeys = this.overrideTable.keySet();
                    if (overrideKeys != null && !overrideKeys.isEmpty()) {
                        for (String overrideKey : overrideKeys) {
                            if (!newMergedEntries.contains(overrideKey) && !removedKeys.contains(overrideKey)) {
                                newMergedEntries.add(overrideKey);
                            }
                        }
                    }
                }
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                PrintWriter writer = new PrintWriter(output);
                int mergedSize = newMergedEntries.size();
                // An empty key list writes nothing and leaves the source entry unchanged.
                if (mergedSize > 0) {
                    for (int i = 0; i < mergedSize; i++) {
                        String mergedEntry = newMergedEntries.get(i);
                        // The larger of the two tables' numbers, plus one if marked: base a=3,
                        // override a=5 and a in deleteMarkers write "a\t6"; a key absent from both
                        // starts at 0.
                        int newValue = Math.max(parseCount(mergedEntry, this.baseTable), parseCount(mergedEntry, this.overrideTable));
                        if (deleteMarkers.contains(mergedEntry)) newValue++;
                        writer.println(mergedEntry + "\t" + newValue);
                    }
                    writer.flush();
                    writer.close();
                    fixEntryPath(newDocEntry, docFolder);
                    archiveWriter.write(newDocEntry.getName(), new ByteArrayInputStream(output.toByteArray()), false);
                }
            } catch (Exception e2) {
                Logger.exception(e2);
            }
        }
    }

    /**
     * Writes each item that is hidden, marked or not deleted, or every item when an override name
     * is set. Read-only items go to overrideFolder and the others to folder, under the same dir
     * and key; a null current value marks the change entry 'D' instead.
     */
    private void writeSection(EntryList items, boolean html, ArchiveWriter writer) {
        if (items != null) {
            int count = items.size();
            for (int i = 0; i < count; i++) {
                LocalizedEntry item = items.get(i);
                if (item.isHidden() || item.isMarked() || this.overrideName != null || !item.isDeleted()) {
                    try {
                        String value = item.getCurrent();
                        String dir;
                        if (html) dir = HTML_DIR;
                        else dir = DOC_DIR;
                        String suffix = "/" + dir + "/" + item.getKey();
                        ChangeEntry entry;
                        // The change entry is looked up in folder then overrideFolder,
                        // independently of where the file is written.
                        entry = findEntry(this.folder + suffix, this.entries);
                        if (entry == null) {
                            entry = findEntry(this.overrideFolder + suffix, this.overrideEntries);
                        }
                        String effectiveFolder;
                        if (item.isReadOnly()) effectiveFolder = this.overrideFolder;
                        else effectiveFolder = this.folder;
                        fixEntryPath(entry, effectiveFolder + "/" + dir);
                        if (value == null) {
                            entry.setType('D');
                        } else {
                            // getBytes uses the platform default charset.
                            writer.write(effectiveFolder + suffix, new ByteArrayInputStream(value.getBytes()), false);
                        }
                    } catch (Exception e) {
                        Logger.exception(e);
                    }
                }
            }
        }
    }

    /**
     * Unless keepMissing is set, the entry's old stream becomes its merged stream and its type
     * becomes 'U'. Its revision always becomes -1. A name not already under str moves there with
     * only its last component kept, so "a/documentation/x.txt" with str "b/documentation" becomes
     * "b/documentation/x.txt".
     */
    private void fixEntryPath(ChangeEntry entry, String str) {
        if (!this.keepMissing) {
            entry.setOldStream(entry.getMergedStream());
            entry.setType('U');
        }
        entry.setRevision(-1);
        if (str != null) {
            String fullName = entry.getName();
            if (!fullName.startsWith(str)) {
                entry.setName(str + "/" + new File(fullName).getName());
            }
        }
    }

    /**
     * Number stored for the key, or 0 for a null table, a missing key or text that does not parse;
     * a parse failure is also logged.
     */
    private int parseCount(String str, Hashtable hashtable) {
        try {
            String str2;
            if (hashtable == null) return 0;
            if ((str2 = (String) hashtable.get(str)) == null) return 0;
            return Integer.parseInt(str2);
        } catch (Exception e) {
            Logger.exception(e);
            return 0;
        }
    }

    public String getChanges() {
        return this.path;
    }

    /**
     * The override name when set, otherwise path.
     */
    public String isMarked() {
        if (this.overrideName != null) return this.overrideName;
        return this.path;
    }

    public boolean isHidden() {
        return this.single;
    }

    public void getView(boolean z) {
        this.single = z;
    }

    public EntryList getParent() {
        return this.plainItems;
    }

    public EntryList getQualifiedKey() {
        return this.htmlItems;
    }

    /**
     * Applies every option entry, then both documentation lists, to copyTargets; init must have
     * run first, because the lists are null before it.
     */
    public void applyRecord(DiagramElementSet copyTargets) {
        String[] strArr = getRevision();
        if (strArr != null) {
            for (String str : strArr) {
                TaggedEntry[] options = getOptions(str);
                if (options != null) {
                    for (TaggedEntry optionsRecord : options) {
                        optionsRecord.applyRecord(copyTargets);
                    }
                }
            }
        }
        this.plainItems.applyRecords(copyTargets);
        this.htmlItems.applyRecords(copyTargets);
    }

    public boolean getFormat() {
        return this.subset;
    }

    public void getOtherView(boolean z) {
        this.subset = z;
    }

    // The names the nickname index calls when a matching old entry takes over a change entry's
    // state: its path, folder, source entry and entries become this set's override side.
    public void setChanges(String str) {
        setHtmlName(str);
    }

    public void setDeleted(String str) {
        setOverrideFolder(str);
    }

    public void setHasChanges(ChangeEntry changeEntry) {
        setSourceEntry(changeEntry);
    }

    public void setCurrent(List list) {
        setEntries(list);
    }

    public void setFormat(boolean z) {
        getOtherView(z);
    }

    /**
     * The name the conflict tree shows: the target name read back as UTF-8.
     */
    public String getName() {
        return hasPendingTranslation();
    }

    /**
     * Delegates to the ArchiveWriter overload of applyRecord, not the DiagramElementSet one.
     */
    public void save(ArchiveWriter archiveWriter) {
        applyRecord(archiveWriter);
    }
}
