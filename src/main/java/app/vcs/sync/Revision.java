/*
 * Holds one versioned item: a uuid, name and title, a revision number, log text, raw data, a
 * count, an index, an optional revision id, and a list of RevisionEntry children created on first
 * use. RevisionEntry extends this class and overrides getTitle, while getDisplayTitle always
 * returns the stored title.
 */
package app.vcs.sync;

import java.util.ArrayList;
import java.util.List;

import app.model.ItemReference;

public class Revision implements ItemReference {

    private String uuid;
    protected String name;
    protected String title;
    private int number;
    private String log;
    /**
     * Stays null until the first addEntry.
     */
    private List<RevisionEntry> entries;
    private byte[] data;
    private int kind;
    private int index = 0;
    private Integer revisionId = null;

    public Revision(String uuid, String name, String title) {
        setTitle(title);
        // initUuid and initName are private, so these calls run this class's versions even when
        // building a RevisionEntry, which declares its own public initName.
        initUuid(uuid);
        initName(name);
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getLog() {
        return log;
    }

    @Override
    public String toString() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addEntry(RevisionEntry entry) {
        if (entries == null) {
            entries = new ArrayList<RevisionEntry>();
        }
        entries.add(entry);
    }

    /**
     * Returns a new array on each call, so changing the array leaves the list alone. When no entry
     * was ever added the result is null, not an empty array.
     */
    public RevisionEntry[] getEntries() {
        if (entries != null) {
            return entries.toArray(new RevisionEntry[entries.size()]);
        }
        return null;
    }

    public RevisionEntry[] getRevisions() {
        return getEntries();
    }

    /**
     * False both before the first addEntry and when the list is empty.
     */
    public boolean hasEntries() {
        return entries != null && !entries.isEmpty();
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The count is stored in the field named kind.
     */
    public int getCount() {
        return kind;
    }

    public void setCount(int count) {
        kind = count;
    }

    /**
     * Null until set, unlike number and index, which start at 0.
     */
    public Integer getRevisionId() {
        return revisionId;
    }

    public void setRevisionId(Integer revisionId) {
        this.revisionId = revisionId;
    }
    
    private void initUuid(String uuid) {
        this.uuid = uuid;
    }

    private void initName(String name) {
        this.name = name;
    }

}
