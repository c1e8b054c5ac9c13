/*
 * Reads one property row into a TaggedValue2. In resolve, it attaches the tag to the element whose
 * id matches the row's Object_ID. If no such element is registered, the tag is lost, because the
 * registry keeps only this loader and not the tag.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.Element2;
import app.model14.TaggedValue2;
import app.repository.TopicMarker;

public class PropertyLoader extends BaseLoader implements TopicMarker {
    private TaggedValue2 taggedValue;
    private int objectId;

    public PropertyLoader() {
    }

    public void load(Row row, ModelRegistry registry) {
        TaggedValue2 tag = new TaggedValue2();

        tag.setSequence(readInt(row, "PropertyID"));

        tag.setName(readString(row, "Property"));
        tag.setValue(readString(row, "Value"));

        this.objectId = readInt(row, "Object_ID");

        registry.addTaggedValue(tag, this);

        this.taggedValue = tag;
    }

    public void resolve(ModelRegistry registry) {
        TaggedValue2 tag = this.taggedValue;

        Element2 element = registry.elementById(this.objectId);

        if (element != null) {
            element.addTaggedValue(tag);
        }
    }
}
