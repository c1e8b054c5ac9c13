package app.dbsettings;

import app.core.ProjectConfig;

/**
 * The output of a generation run: the generators write their files under the source folder of
 * the project root and register each file they write.
 */
public class ExtendedOptions extends ProjectConfig {

    /** The folder the generated source files go to. */
    public String getOutputRoot() {
        return getSrcDir();
    }

    public String getOutputPath() {
        return getOutputRoot();
    }

    /** Points the run's output at another folder: its files go under that root. */
    public void setOutputPath(String path) {
        setRootDir(path);
    }

    public String getOutputFolder() {
        return getOutputRoot();
    }

    /** Records a generated file. */
    public void registerFile(String path) {
        addOutput(path);
    }

    public void addGeneratedFile(String path) {
        registerFile(path);
    }

    public void recordGeneratedFile(String path) {
        registerFile(path);
    }
}
