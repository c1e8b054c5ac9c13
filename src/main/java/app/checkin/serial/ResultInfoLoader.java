package app.checkin.serial;

import java.io.File;

/**
 * The result info loader
 */
public class ResultInfoLoader extends GeneralServerResultCodec {

    /**
     * Loads the result info from the file.
     */
    public ResultInfo loadResult(File zipFile) {
        // The cast assumes readFile returns the object createResult built.
        return (ResultInfo) super.readFile(zipFile);
    }

    @Override
    protected ServerResult createResult() {
        return new ResultInfo();
    }

}
