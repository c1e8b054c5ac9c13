/*
 * Mutable holder for one key, tag and value triple, all set by the constructor and replaceable
 * through setters. NicknameTable looks values up by matching key and tag.
 */
package app.docs2;

public class NicknameRecord {
	private String key;
	private String tag;
	private String value;

	public NicknameRecord(String key, String tag, String value) {
		this.key = key;
		this.tag = tag;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
