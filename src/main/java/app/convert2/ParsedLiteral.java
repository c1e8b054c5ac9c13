/*
 * Holds a tagged value's bare name together with its UML literal type.
 */
package app.convert2;

public class ParsedLiteral {
	public final String valueName;
	public final String literalType;
	
	public ParsedLiteral(final String name, final String valueType) {
		this.valueName = name;
		this.literalType = valueType;
	}
}
