package app.diagram.parse;

import app.visio.events.AttributeSupplier;
import app.visio.model.Header;
import app.visio.model.Step;
import app.report2.LogicalModelReader;
import app.xml.XmlElement;

/**
 * Parses one attribute element into a Step; init() registers it, load() fills its details.
 */
public class AttributeParser extends ObjectParserBase implements AttributeSupplier {
	private Step attribute;
	
	public AttributeParser(XmlElement element, LogicalModelReader context) {
		super(element, context);
	}
	public Step getAttribute() {
		return attribute;
	}
	@Override
	public void init() {
		LogicalModelReader context = getContext();
		XmlElement element = getNode();

		Step attribute = new Step();
		this.attribute = attribute;

		attribute.setId(element.getAttribute("Id", (String) null));
		attribute.setRef(readString(element, "a:ObjectID"));
		
		// Registered in init() with only id and ref, so other parsers can find it before any
		// load() runs.
		context.putItem(this);
	}
	@Override
	public void load() {
		LogicalModelReader context = getContext();
		XmlElement element = getNode();
		Step attribute = this.attribute;

		attribute.setName(readString(element, context.getNameKey()));
		attribute.setCode(readString(element, context.getCodeKey()));
		attribute.setDescription(readString(element, "a:Comment"));
		attribute.setType(readString(element, "a:DataType"));
		// Mandatory is "1" in the first present tag; anything else, or no tag, is optional.
		attribute.setMandatory("1".equals(readString(element, new String[] {"a:Mandatory", "a:LogicalAttribute.Mandatory", "a:BaseAttribute.Mandatory", "a:Column.Mandatory"})));
		
		//	take the missing details from the referenced data item
		if (attribute.getCode() == null) {
			XmlElement parent = element.getChild("c:DataItem", 0);
			if (parent != null) {
				XmlElement tmp;
				String[] dataItemTags = new String[] {"o:DataItem", "o:Shortcut"}; 
				for (String dataItemTag : dataItemTags) {
					tmp = parent.getChild(dataItemTag, 0);
					if (tmp != null) {
						Header dataItemSymbol = context.findDataItem(tmp.getAttribute("Ref", (String) null));
						if (dataItemSymbol != null) {
							// A data item holds its name in the center, its code in the right and
							// its data type in the title.
							attribute.setName(dataItemSymbol.getCenter());
							attribute.setCode(dataItemSymbol.getRight());
							attribute.setType(dataItemSymbol.getTitle());
							// The first tag that resolves to a data item wins; o:Shortcut is tried
							// only if o:DataItem does not resolve.
							break;
						}
					}
				}
			}
		}
	}
	@Override
	public void release() {
	}
}
