package app.parse.model;

import app.report2.ErwinModelLoader;
import app.visio.events.AttributeSupplier;
import app.visio.model.Step;
import app.xml.XmlElement;

/**
 * Parses one attribute of an entity into a Step: its id, name, physical name, data type, null
 * option, description and notes. The attribute is registered so keys and relationships find it.
 */
public class AttributeLoader extends BaseLoader implements AttributeSupplier {
	private Step attribute;

	public AttributeLoader(XmlElement root, ErwinModelLoader context) {
		super(root, context);
	}

	public Step getAttribute() {
		return attribute;
	}

	@Override
	public void init() {
	}

	@Override
	public void load() {
		Step attribute = new Step();
		this.attribute = attribute;
		XmlElement props = getNode().getChild(attributePropsTag, 0);
		if (props != null) {
			attribute.setId(readString(props, longIdTag));
			attribute.setName(readString(props, nameTag));
			String physicalName = readString(props, physicalNameTag);
			attribute.setCode(physicalName != null ? physicalName : attribute.getName());
			attribute.setType(readFirstString(props, new String[] {physicalDataTypeTag, physicalDatatypeTag, logicalDataTypeTag, logicalDatatypeTag, datatypeTag}));
			// Null option 1 is NOT NULL.
			attribute.setMandatory("1".equals(readFirstString(props, new String[] {nullOptionTypeTag, nullOptionTag})));
			attribute.setDescription(readDescription(props));
			attribute.setNote(readString(props, noteTag));
			attribute.setSecondNote(readString(props, note2Tag));
			attribute.setThirdNote(readString(props, note3Tag));
		}
		getContext().addBlockItem(this);
	}

	@Override
	public void release() {
	}
}
