/*
 * Counts entries and their total bytes against two limits, and reports whether either one has been
 * reached.
 */
package app.filebrowser;

/** Counts files and folder and total size until a limit is reached. */
class FileLimitCounter
{
	private final int maxCount;
	private long maxBytes;
	private int count;
	private long totalBytes;

	public FileLimitCounter(final int maxCount, final long maxBytes) {
		this.maxCount = maxCount;
		this.maxBytes = maxBytes;
	}

	public void countFile() {
		count ++;
	}

	public void addBytes(long bytes) {
		totalBytes += bytes; 
	}

	public boolean isLimitReached() {
		return isCountExceeded() || isSizeExceeded();
	}

	public boolean isCountExceeded() {
		// The test is >=, so with maxCount 50 the fiftieth countFile call makes this true.
		return count >= maxCount;
	}

	public boolean isSizeExceeded() {
		// With maxBytes 209,715,200, a total of exactly that many bytes already counts as
		// exceeded.
		return totalBytes >= maxBytes;
	}
	
}
