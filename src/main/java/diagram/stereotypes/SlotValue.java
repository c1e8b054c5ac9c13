package diagram.stereotypes;

import app.xml.XmlElement;

/**
 * One stereotype slot: its short feature name, resolved value and the XML value element it came
 * from.
 */
public class SlotValue
{
	/** name of the slot */	
	public final String name;
	/** value of the slot */	
	public final String value;
	/** element corresponding to the slot */
	public final XmlElement element;
	
	public SlotValue(String name, String value, XmlElement slotValueElement) {
		this.name = name;
		this.value = value;
		this.element = slotValueElement;
	}
	
}
