/*
 * Estimates an upload's cost from a file's size; setFile must be called before estimateKb.
 */
package app.ui3;

import java.io.File;

public class FileSpaceEstimator extends SpaceEstimator {
    private File file;

    public void setFile(File f) {
        file = f;
    }

    @Override
    public long estimateKb() {
        // Example: 10000 bytes plus 8192 is 18192, and 18192 / 1024 = 17.77, which rounds up to 18
        // KB.
        return (long)Math.ceil((file.length() + 8 * 1024) / 1024.0);
    }
}
