/*
 * Holds one reference result: a file item, the TextResource type it matched, a label, and the
 * ResourceReferenceMap that created it. All fields are set once in the constructor.
 */
package v.sourcemap;

import diagram.resource.BaseFileItem;
import diagram.resource.TextResource;

public class ReferenceEntry {

    private final TextResource type;
    private final BaseFileItem entry;
    private final String label;
    /**
     * Package-private so that code in the same package can get from an entry back to its map.
     */
    final ResourceReferenceMap owner;

    public ReferenceEntry(ResourceReferenceMap owner, BaseFileItem entry, TextResource type, String label) {
        this.owner = owner;
        this.type = type;
        this.entry = entry;
        this.label = label;
    }

    public BaseFileItem getEntry() {
        return entry;
    }

    public TextResource getType() {
        return type;
    }

    public String getTypeName() {
        // The type's key, not its name, which is the value used for matching in
        // ResourceReferenceMap.findType.
        return getType().getKey();
    }

    public String getLabel() {
        return label;
    }

}
