/*
 * Holds a folder's name, its path and its Permission2 entries, and finds entries by exact name to
 * read or change whether they are granted.
 */
package app.vcs.sync;

public class FolderInfo {

    private String name;
    private String path;
    private Permission2[] entries;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Permission2[] getEntries() {
        return entries;
    }

    public void setEntries(Permission2[] entries) {
        this.entries = entries;
    }

    /**
     * Changes every entry whose name matches, not just the first. A null array or a null name does
     * nothing.
     */
    public void setFlag(String name, boolean value) {
        if (entries == null || name == null) return;
        int size = entries.length;
        for (int i = 0; i < size; i++) {
            if (name.equals(entries[i].getName())) {
                entries[i].setGranted(value);
            }
        }
    }

    /**
     * Reports the first entry whose name matches; no match, a null array or a null name gives
     * false.
     */
    public boolean isFlagged(String name) {
        if (entries == null || name == null) return false;
        int size = entries.length;
        for (int i = 0; i < size; i++) {
            if (name.equals(entries[i].getName())) {
                return entries[i].isGranted();
            }
        }
        return false;
    }
    
    /**
     * Gives the same result as isFlagged called with the fixed name "Update project".
     */
    public boolean isUpdateProjectChecked() {
      if(entries != null) {
        for (Permission2 e : entries) {
          if ("Update project".equals(e.getName())) {
            return e.isGranted();
          }
        }
      }
      return false;
    }

}
