package app.deploy.io;

// track thruput of a lengthy read/write calls
public class ThroughputMonitor {
	/**
	 * Milliseconds, compared against elapsed wall-clock time.
	 */
	private long timeout = 0;
	private long startTime = 0;
	private long bytesTransferred = 0;
	
	public ThroughputMonitor(long timeout) {
		this.timeout = timeout;
	}
	
	// reset count/timer
	public void reset() {
		startTime = System.currentTimeMillis();
		bytesTransferred = 0;
	}
	
	// true once more than the timeout has passed since the last reset
	public boolean isTimedOut() {
		if ((System.currentTimeMillis() - startTime) > timeout) {
			return true;
		}
		return false;
	}
	
	/**
	 * Bytes per timeout period, not per second. For example, 2048 bytes in 500 ms with a 1000 ms
	 * timeout gives 4096. Called right after reset, diff can be 0, which gives Infinity or NaN.
	 */
	public double getRate() {
		long now = System.currentTimeMillis();
		long diff = (now - startTime);
		return (double) bytesTransferred / ((double) diff / (double) timeout);
	}
	
	public double getRateInKb() {
		return (getRate() / 1024);
	}
	
	public double getRateInMb() {
		return (getRateInKb() / 1024);
	}
	
	public void addBytes(long count) {
		bytesTransferred += count;
	}
	
	// called when monitor times out
	protected void onTimeout() {}

}
