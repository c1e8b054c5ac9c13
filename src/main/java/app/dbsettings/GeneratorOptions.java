/*
 * A mutable set of integer options plus an enabled flag, with defaults set at declaration and no
 * range checks in the setters. The connection-pool getters at the end return the general fields
 * under pool names.
 */
package app.dbsettings;

public class GeneratorOptions {
	
	/**
	 * Defaults: enabled, batch size 1, offset 0, depth 1, max length 15, flags 0.
	 */
	private boolean enabled = true;	
	private int batchSize = 1;
	private int offset = 0;
	private int depth = 1;
	private int maxLength = 15;	
	private int flags = 0;
	
	public GeneratorOptions() {
		
	}
	
	public int getBatchSize() {
		return batchSize;
	}
	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
	public int getOffset() {
		return offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public int getMaxLength() {
		return maxLength;
	}
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	public int getDepth() {
		return depth;
	}
	public void setDepth(int depth) {
		this.depth = depth;
	}
	public int getFlags() {
		return flags;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	// The connection pool options, as the project's options file names them (HibernateOptionsStore).

	public int getAcquireIncrement() {
		// Under pool names the defaults read as acquire increment 1, idle test period 0, min size
		// 1, max size 15 and timeout 0.
		return getBatchSize();
	}

	public int getIdleTestPeriod() {
		return getOffset();
	}

	public int getMinSize() {
		return getDepth();
	}

	public int getMaxSize() {
		return getMaxLength();
	}

	public int getTimeout() {
		return getFlags();
	}
}
