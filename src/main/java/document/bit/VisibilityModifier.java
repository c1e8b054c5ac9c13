/*
 * Replaces the field text public, private or protected with +, - or #, passes other text through,
 * and makes formatValue yield an empty string.
 */
package document.bit;

public class VisibilityModifier extends FormattedField {
	
	public String getText() {
		String value = super.getText();
		if(value.equals("public"))
			return "+";
		else if (value.equals("private"))
			return "-";
		else if(value.equals("protected"))
			return "#";
		else
			return value;
	}

	protected String formatValue(String resultRule, Object value) {
		return "";
	}

}
