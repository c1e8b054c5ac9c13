/*
 * Adds up a file count and a byte total during a tree walk and reports when either one reaches its
 * cap. Both tests use >=, so with a cap of 50 the fiftieth counted entry already counts as
 * exceeded.
 */
package app.filetree2;

class FileLimitChecker {

	final FileTreePanel this0;

	private final int maxFiles;
	private long maxBytes;

	private int fileCount;
	private long totalBytes;

	public FileLimitChecker(FileTreePanel this0, int maxFiles, long maxBytes) {

		this.this0 = this0;
		this.maxFiles = maxFiles;
		this.maxBytes = maxBytes;
	}

	public void countFile() {
		this.fileCount++;
	}

	public void addBytes(long bytes) {
		this.totalBytes += bytes;
	}

	public boolean limitReached() {
		return countExceeded() || sizeExceeded();
	}

	public boolean countExceeded() {
		return fileCount >= maxFiles;
	}

	public boolean sizeExceeded() {
		return totalBytes >= maxBytes;
	}

}
