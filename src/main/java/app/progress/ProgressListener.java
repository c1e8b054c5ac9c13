package app.progress;

/**
 * Receives the progress of a download: the bytes done so far, messages for the log, the speed,
 * the time left and the total time taken, and its end.
 */
public interface ProgressListener {

	void addProgress(int bytes);

	int getProgress();

	void appendMessage(String message);

	void setSpeed(double kilobytesPerSecond);

	void setTimeLeft(String timeLeft);

	void setTotalTime(String totalTime);

	void complete();
}
