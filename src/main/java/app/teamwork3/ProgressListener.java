/*
 * Callbacks for a transfer's total size, its progress so far and its completion.
 */
package app.teamwork3;

public interface ProgressListener {
	void onTotalSize(long totalSize);

	void onProgress(long progress);

	void onComplete();
}
