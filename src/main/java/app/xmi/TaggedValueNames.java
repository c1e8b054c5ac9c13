/*
 * Four unprefixed tagged-value name strings, declared as implicit interface constants.
 */
package app.xmi;

public interface TaggedValueNames {
	String attributeExtension = "attributeExtension";
	String taggedValue = "taggedValue";
	String tag = "tag";
	String value = "value";
}
