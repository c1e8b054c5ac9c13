/*
 * Holds a two-way map between old and new ids, plus a record of names seen. Some of those names
 * are also kept in the order they were registered.
 */
package app.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

class IdMappingTable {
    /**
     * Maps old id to new id; reverseIds holds the same pairs inverted.
     */
    private final Map<String, String> forwardIds;
    private final Map<String, String> reverseIds;
    private final Collection<String> usedNames;
    private final Collection<String> registeredNames;

    public IdMappingTable() {
        this.forwardIds = new HashMap();
        this.reverseIds = new HashMap();
        this.usedNames = new HashSet();
        this.registeredNames = new ArrayList();
    }

    /**
     * A later mapping for the same old or new id overwrites the earlier one in the matching map,
     * while the earlier pair stays in the opposite map.
     */
    public void addMapping(String oldId, String newId) {
        forwardIds.put(oldId, newId);
        reverseIds.put(newId, oldId);
    }

    /**
     * An unmapped id resolves to itself: resolveForward("x") returns "x" when x was never mapped.
     */
    public String resolveForward(String oldId) {
        if (forwardIds.containsKey(oldId)) {
            return forwardIds.get(oldId);
        }
        return oldId;
    }

    public String resolveReverse(String newId) {
        if (reverseIds.containsKey(newId)) {
            return reverseIds.get(newId);
        }
        return newId;
    }

    /**
     * Null names are ignored. Every other name is marked used, and with named true it is also
     * appended once to the ordered list.
     */
    public void registerName(String name, boolean named) {
        if (name != null) {
            if (!usedNames.contains(name)) {
                usedNames.add(name);
            }
            if (named && !registeredNames.contains(name)) {
                registeredNames.add(name);
            }
        }
    }

    /**
     * Checks the used set, so a name registered with named false still counts.
     */
    public boolean isRegistered(String name) {
        return usedNames.contains(name);
    }

    public String[] getRegisteredNames() {
        return registeredNames.toArray(new String[registeredNames.size()]);
    }
}
