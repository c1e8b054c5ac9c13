/*
 * Immutable holder pairing a string key with a string value.
 */
package app.selector;

public class KeyValuePair
{
	/**
	 * Key
	 */
	public final String key;
	/**
	 * Value
	 */
	public final String value;
	public KeyValuePair(String key, String value)
	{
		this.key = key;
		this.value = value;
	}
}
