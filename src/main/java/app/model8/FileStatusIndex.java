/*
 * Tracks the net change for each path or id in five status tables (local, remote, conflict,
 * non-standard and lock), plus renames, moves, excluded paths, nicknames and ids marked for
 * regeneration. Each table maps a status character to a set of paths. Additions pass through
 * transition logic that folds successive changes into one status, so changes must be fed in the
 * order they happened. Local, remote and conflict tables use 'A', 'U' and 'D'. The lock and
 * non-standard tables use 'c', 'u' and 'd', and the non-standard table first drops paths on the
 * sync skip lists. Queries never create entries.
 */
package app.model8;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.sync2.SyncConstants;
import app.util.Logger;

public class FileStatusIndex {

    /**
     * A status character gets a set only when a path is first stored under it, so looking up a
     * code that was never used gives null.
     */
    private Map<Character, Set<String>> localStatusMap = new HashMap<>();
    private Map<Character, Set<String>> remoteStatusMap = new HashMap<>();
    private Map<Character, Set<String>> conflictStatusMap = new HashMap<>();
    private Map<Character, Set<String>> nonStandardStatusMap = new HashMap<>();
    private Map<Character, Set<String>> lockStatusMap = new HashMap<>();

    /**
     * Paths starting with "nickname/" from addNonStandardEntry, kept apart from the status tables
     * with no status attached.
     */
    private Set<String> nicknames = new HashSet<>();
    /**
     * Maps each old path to its new path. A second putRename for the same old path replaces the
     * first, and isExcluded scans the new paths.
     */
    private Map<String, String> renamedPaths = new HashMap<>();
    private Map<String, String> movedPaths = new HashMap<>();
    private Set<String> excludedPaths = new HashSet<>();
    private Set<String> regenerationIds = new HashSet<>();

    // Public accessors
    public Set<String> getLocalStatusPaths(char status) {
        // Returns the live set, so changes to it change the index, or null when the code was never
        // recorded. The has and array methods handle that null instead.
        return localStatusMap.get(status);
    }

    public Set<String> getRemotePaths(char status) {
        return remoteStatusMap.get(status);
    }

    public Set<String> getConflictPaths(char status) {
        return conflictStatusMap.get(status);
    }

    public Set<String> getNonStandardPaths(char status) {
        return nonStandardStatusMap.get(status);
    }

    public Set<String> getLockPaths(char status) {
        return lockStatusMap.get(status);
    }

    public Set<String> getNicknames() {
        return nicknames;
    }

    // Update methods
    public void addLocalStatus(char status, String path) {
        applyChange(localStatusMap, status, path);
    }

    /**
     * A change that a patch made to a model element, diagram or diagram element ('A' added,
     * 'U' updated, 'D' deleted), recorded under its id as a local status.
     */
    public void markElement(char status, String id) {
        addLocalStatus(status, id);
    }

    /**
     * Uses the same local table as markElement, so ids from elements, columns and diagrams share
     * one namespace.
     */
    public void markColumn(char status, String id) {
        addLocalStatus(status, id);
    }

    public void markDiagram(char status, String id) {
        addLocalStatus(status, id);
    }

    /** A change that a patch made to a project file or a user ID format ('c', 'u', 'd'). */
    public void markFile(char status, String path) {
        addNonStandardEntry(status, path);
    }

    public void markResource(char status, String id) {
        addNonStandardEntry(status, id);
    }

    /** An element whose content has to be generated again, as a child of it changed. */
    public void markForRegeneration(String id) {
        // Set semantics, so marking an id twice keeps one entry; nothing in this class clears the
        // set.
        regenerationIds.add(id);
    }

    public Set<String> getRegenerationIds() {
        return regenerationIds;
    }

    public void addNonStandardEntry(char status, String path) {
        // Nicknames bypass both the filters and the transition logic. Their status code is
        // ignored, and a delete does not remove one.
        if (path.startsWith("nickname/")) {
            if (!nicknames.contains(path)) {
                nicknames.add(path);
            }
        } else {
            applyRemoteChangeFiltered(nonStandardStatusMap, status, path);
        }
    }

    private void applyChange(Map<Character, Set<String>> map, char incoming, String path) {
        applyChangeTransition(map, incoming, path, 'A', 'U', 'D');
    }

    private void applyLockChange(Map<Character, Set<String>> map, char incoming, String path) {
        applyChangeTransition(map, incoming, path, 'c', 'u', 'd');
    }

    /**
     * Folds a new change into the path's current status within one table, treating the three given
     * codes as add, update and delete. An add then an update stays an add. An add then a delete
     * leaves the path in no set. A delete then an add becomes an update. An update then a delete
     * becomes a delete.
     */
    private void applyChangeTransition(Map<Character, Set<String>> map, char incoming, String path, char added, char updated, char deleted) {
        Set<String> target;
        // An update to a path that is already added or updated records nothing new.
        if (incoming == updated) {
            target = map.get(added);
            if (target != null && target.contains(path)) return;
            target = map.get(updated);
            if (target != null && target.contains(path)) return;
        }

        if (incoming == deleted) {
            target = map.get(added);
            // Deleting something added earlier cancels both changes, so nothing is recorded.
            if ((target != null) && target.remove(path)) return;
            target = map.get(updated);
            // A prior update is dropped, so the path ends up only under the delete code.
            if ((target != null) && target.remove(path)) {
            }
        }

        if (incoming == added) {
            target = map.get(deleted);
            // A re-add after a delete is recorded as an update; for example, D then A leaves the
            // path under 'U'.
            if ((target != null) && target.remove(path)) {
                incoming = updated;
            } else {
                target = map.get(updated);
                // An update recorded before its add is out of order. It is logged and dropped, and
                // the path is then stored as added.
                if ((target != null) && target.remove(path)) {
                    Logger.error("[Teamwork Update / Commit] Find Update history before Create history");
                }
            }
        }

        // 'M' is tested literally, whatever codes were passed, and is skipped for a path that is
        // already added.
        if (incoming == 'M') {
            target = map.get(added);
            if (target != null && target.contains(path)) return;
        }

        // Every case that did not return above ends in the set for the final code, including codes
        // outside the three; that set is created on first use.
        target = map.get(incoming);
        if (target == null) {
            target = new HashSet<>();
            map.put(incoming, target);
        }
        target.add(path);
    }

    /**
     * Applies the same transitions with fixed 'c', 'u' and 'd' codes, after dropping paths that
     * equal an entry of the excluded or default-skip path lists or start with an entry of the
     * extended sync dirs, skip names or nickname dirs. Unlike applyChangeTransition, it does not
     * log an update found before a create, and it has no 'M' case.
     */
    private void applyRemoteChangeFiltered(Map<Character, Set<String>> map, char incoming, String path) {
        for (String item : SyncConstants.EXCLUDED_PATHS) {
            if (item.equals(path)) return;
        }

        for (String item : SyncConstants.DEFAULT_SKIP_PATHS) {
            if (path.equals(item)) return;
        }

        for (String item : SyncConstants.SYNC_DIRS_EXTENDED) {
            if (path.startsWith(item)) return;
        }

        for (String item : SyncConstants.DEFAULT_SKIP_NAMES) {
            if (path.startsWith(item)) return;
        }

        for (String item : SyncConstants.NICKNAME_DIRS) {
            if (path.startsWith(item)) return;
        }

        Set<String> target;

        if (incoming == 'u') {
            target = map.get('c');
            if ((target != null) && target.contains(path)) return;
            target = map.get('u');
            if ((target != null) && target.contains(path)) return;
        }

        if (incoming == 'd') {
            target = map.get('c');
            if ((target != null) && target.remove(path)) return;
            target = map.get('u');
            if ((target != null) && target.remove(path)) {
            }
        }

        if (incoming == 'c') {
            target = map.get('d');
            if ((target != null) && target.remove(path)) {
                incoming = 'u';
            } else {
                target = map.get('u');
                if (target != null) target.remove(path);
            }
        }

        target = map.get(incoming);
        if (target == null) {
            target = new HashSet<>();
            map.put(incoming, target);
        }
        target.add(path);
    }


    public boolean hasLocalStatus(char status, String path) {
        Set<String> paths = localStatusMap.get(status);
        if (paths != null) {
            return paths.contains(path);
        } else {
            return false;
        }
    }

    /**
     * Copies the set into a new array the caller may change freely. An unused code gives an empty
     * array, not null.
     */
    public String[] getLocalStatusArray(char status) {
        Set<String> paths = localStatusMap.get(status);
        if (paths != null) {
            return paths.toArray(new String[paths.size()]);
        } else {
            return new String[0];
        }
    }

    public String[] getConflictArray(char status) {
        Set<String> paths = conflictStatusMap.get(status);
        if (paths != null) {
            return paths.toArray(new String[paths.size()]);
        } else {
            return new String[0];
        }
    }

    public String[] getLockArray(char status) {
        Set<String> paths = lockStatusMap.get(status);
        if (paths != null) {
            return paths.toArray(new String[paths.size()]);
        } else {
            return new String[0];
        }
    }

    public void addRemoteStatus(char status, String path) {
        applyChange(remoteStatusMap, status, path);
    }

    public boolean hasRemoteStatus(char status, String path) {
        Set<String> paths = remoteStatusMap.get(status);
        if (paths != null) {
            return paths.contains(path);
        } else {
            return false;
        }
    }

    public void addConflictStatus(char status, String path) {
        applyChange(conflictStatusMap, status, path);
    }

    public boolean hasConflictStatus(char status, String path) {
        Set<String> paths = conflictStatusMap.get(status);
        if (paths != null) {
            return paths.contains(path);
        } else {
            return false;
        }
    }

    /**
     * Lock statuses follow the 'c', 'u' and 'd' transitions without the path filters that the
     * non-standard table applies.
     */
    public void addLockStatus(char status, String path) {
        applyLockChange(lockStatusMap, status, path);
    }

    public boolean hasLockStatus(char status, String path) {
        Set<String> paths = lockStatusMap.get(status);
        if (paths != null) {
            return paths.contains(path);
        } else {
            return false;
        }
    }

    public void putRename(String oldPath, String newPath) {
        renamedPaths.put(oldPath, newPath);
    }

    public String getRename(String path) {
        return renamedPaths.get(path);
    }

    public void putMove(String oldPath, String newPath) {
        movedPaths.put(oldPath, newPath);
    }

    public boolean hasMove(String path) {
        return movedPaths.containsKey(path);
    }

    public String getMove(String path) {
        return movedPaths.get(path);
    }

    public void addExcludedPath(String path) {
        excludedPaths.add(path);
    }

    public boolean isExcluded(String path) {
        if (excludedPaths.contains(path)) {
            return true;
        }
        // A path is also excluded when it is the target of any recorded rename, found by scanning
        // all renames, so the cost grows with their number. For example, after putRename("a", "b")
        // the path "b" is excluded and "a" is not.
        Collection<String> newPaths = renamedPaths.values();
        for (String newPath : newPaths) {
            if (path.equals(newPath)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNonStandardStatus(char status, String path) {
        Set<String> paths = nonStandardStatusMap.get(status);
        if (paths != null) {
            return paths.contains(path);
        } else {
            return false;
        }
    }
}
