/*
 * Holds a timestamp, label, tag, count and two flags as plain mutable properties. Setters
 * overwrite without checks and getters return the stored value unchanged. Unset fields keep Java
 * defaults: 0 for the timestamp and count, null for the label and tag, false for both flags.
 */
package app.commit;

public class TeamworkSettings {
	
	private long m_timestamp;
	private String m_label; 
	private String m_tag;
	private int m_count;
	private boolean m_enabled;
	private boolean m_hidden;
	
	public long getTimestamp() {
		return m_timestamp;
	}
	
	public void setTimestamp(long timestamp) {
		m_timestamp = timestamp;
	}

	public String getLabel() {
		return m_label;
	}

	public void setLabel(String label) {
		m_label = label;
	}

	public String getTag() {
		return m_tag;
	}

	public void setTag(String tag) {
		m_tag = tag;
	}

	public int getCount() {
		return m_count;
	}

	public void setCount(int count) {
		m_count = count;
	}
	
	public boolean isEnabled() {
		return m_enabled;
	}
	
	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}
	
	public boolean isHidden() {
		return m_hidden;
	}
	
	public void setHidden(boolean hidden) {
		m_hidden = hidden;
	}

}
