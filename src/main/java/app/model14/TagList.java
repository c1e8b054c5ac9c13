/*
 * Collects Tag2 objects in insertion order, keeping duplicates and nulls; getTags returns a new
 * array copy each time.
 */
package app.model14;

import java.util.ArrayList;
import java.util.Collection;

public class TagList {

    private Collection<Tag2> tags = new ArrayList<Tag2>();

    public void addTag(Tag2 tag) {
        tags.add(tag);
    }

    public Tag2[] getTags() {
        return tags.toArray(new Tag2[tags.size()]);
    }

}
