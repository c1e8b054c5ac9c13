package app.animation;

import java.io.File;

/** The pages an animation generation wrote: its index page and every file it wrote. */
public class AnimationResult {

    public File indexFile;

    private final File[] outputFiles;

    public AnimationResult(File indexFile, File[] outputFiles) {
        this.indexFile = indexFile;
        this.outputFiles = outputFiles;
    }

    public File[] getOutputFiles() {
        return outputFiles;
    }
}
