/*
 * A mutable bean of EH cache options whose initial values act as defaults until a setter or
 * readConfig overwrites them. The setters store what they get with no range checks.
 */
package v.cache;

public class EHCacheSettings {

    /**
     * The default is the literal text "java.io.tmpdir", not the directory that this system
     * property names. No property lookup happens here.
     */
    private String diskStorePath = "java.io.tmpdir";
    private int maxInMemory = 10000;
    private boolean eternal = false;
    /**
     * Both time limits default to 120. The unit is not fixed by this class.
     */
    private int timeToIdle = 120;
    private int timeToLive = 120;
    private boolean overflowToDisk = true;

    public String getDiskStorePath() {
        return diskStorePath;
    }

    public void setDiskStorePath(String diskStorePath) {
        this.diskStorePath = diskStorePath;
    }

    public boolean isEternal() {
        return eternal;
    }

    public void setEternal(boolean eternal) {
        this.eternal = eternal;
    }

    public int getMaxInMemory() {
        return maxInMemory;
    }

    public void setMaxInMemory(int maxInMemory) {
        this.maxInMemory = maxInMemory;
    }

    public boolean isOverflowToDisk() {
        return overflowToDisk;
    }

    public void setOverflowToDisk(boolean overflowToDisk) {
        this.overflowToDisk = overflowToDisk;
    }

    public int getTimeToIdle() {
        return timeToIdle;
    }

    public void setTimeToIdle(int timeToIdle) {
        this.timeToIdle = timeToIdle;
    }

    public int getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(int timeToLive) {
        this.timeToLive = timeToLive;
    }
}
