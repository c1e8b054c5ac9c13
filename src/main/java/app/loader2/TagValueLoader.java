/*
 * Reads a tag's value and notes from a row and keeps the ElementID text. In resolve it attaches
 * the tag to the Taggable that registry.findByGuid returns for that text. If no Taggable is found,
 * the tag is silently dropped. resolve uses the tag and id stored by the last load, so load must
 * come first.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.Tag2;
import app.model14.Taggable;
import app.repository.TopicMarker;

public class TagValueLoader extends BaseLoader implements TopicMarker {

    private Tag2 tag;

    private String elementId;

    public void load(Row row, ModelRegistry registry) {
        Tag2 tag = new Tag2();
        tag.setValue(readString(row, TagValueColumns.value));
        tag.setNotes(readString(row, TagValueColumns.notes));
        elementId = readString(row, TagValueColumns.elementId);
        registry.addElementLink(tag, this);
        this.tag = tag;
    }

    public void resolve(ModelRegistry registry) {
        Tag2 tag = this.tag;
        Taggable taggable = registry.findByGuid(elementId);
        if (null != taggable) {
            taggable.getTags().addTag(tag);
        }
    }

}
