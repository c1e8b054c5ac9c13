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

    /** The folder of the generated project (its ormmapping, lib and src folders lie in it): the root the output was pointed at, where no target folder is set. */
    @Override
    public String getProjectDir() {
        return getTargetDir() != null ? getTargetDir() : getRootDir();
    }

    /** The generated source files among the files recorded, as paths below the source folder. */
    @Override
    public String[] getSourceFiles() {
        java.util.List<String> sources = new java.util.ArrayList<String>();
        for (String path : getOutputs()) {
            if (path.endsWith(".java") || path.endsWith(".cs") || path.endsWith(".php")) {
                sources.add(path);
            }
        }
        return sources.toArray(new String[sources.size()]);
    }

    public String getOutputFolder() {
        return getOutputRoot();
    }

    /** Records a generated file. */
    public void registerFile(String path) {
        addOutput(path);
    }

    /** Records a generated file; a Hibernate mapping (.hbm.xml) is a mapping file too, which the configuration lists and the copy takes. */
    public void addGeneratedFile(String path) {
        registerFile(path);
        if (path.endsWith(".hbm.xml")) {
            addMappingFile(path);
        }
    }

    public void recordGeneratedFile(String path) {
        registerFile(path);
    }

    // The directories the generators write to and read back: sources, mappings and settings go
    // under the source folder; compiled classes under the output folder.

    public String getOutputDirectory() { return getOutputRoot(); }
    public String getSourceRootDir() { return getOutputRoot(); }
    public String getSourceRoot() { return getOutputRoot(); }
    public String getBaseDirectory() { return getOutputRoot(); }
    public String getBaseDir() { return getOutputRoot(); }
    public String getRootDirectory() { return getOutputRoot(); }
    public String getTargetDirectory() { return getOutputRoot(); }
    public String getGenerationDirectory() { return getOutputRoot(); }
    public String getWebDirectory() { return getOutputRoot(); }
    public String getConfigDir() { return getOutputRoot(); }
    public String getResourceDir() { return getOutputRoot(); }
    public String getWorkingDir() { return getOutputRoot(); }
    public String getStagingDir() { return getOutputRoot(); }
    /** The folder of the generated project, where its build file and run scripts go (getProjectDir). */
    public String getOutputDir() { return getProjectDir(); }
    public String getClassesDir() { return getOutDir(); }
    public String getCompileOutputDir() { return getOutDir(); }

    // The generated files, as paths relative to the source folder.

    public void addFile(String path) { registerFile(path); }
    public void addSourceFile(String path) { registerFile(path); }
    public void registerSourceFile(String path) { registerFile(path); }
    public void recordFile(String path) { registerFile(path); }
    public void recordFileName(String path) { registerFile(path); }
    public void recordPath(String path) { registerFile(path); }
    public void registerClassFile(String path) { registerFile(path); }
    public void registerGeneratedFile(String path) { registerFile(path); }
    public void registerWebFile(String path) { registerFile(path); }
    public void addCriteriaFile(String path) { registerFile(path); }
    public void addGenerated(String path) { registerFile(path); }
    public void addFileName(String path) { registerFile(path); }
    public void addPath(String path) { registerFile(path); }
    public String[] getGeneratedSourceFiles() { return getOutputs(); }
    public String[] getFileNames() { return getOutputs(); }
    /** The generated sources a user may edit: copied only where the target is unchanged. */
    public String[] getImplFiles() { return getSourceFiles(); }

    private java.util.Vector generatedClasses = new java.util.Vector();
    private java.util.Vector mappingFiles = new java.util.Vector();
    private java.util.Vector configFiles = new java.util.Vector();
    private java.util.Vector projectDirFiles = new java.util.Vector();
    private java.util.Vector tableNames = new java.util.Vector();
    private java.util.Vector includePaths = new java.util.Vector();
    private String[] ddlScripts = new String[0];
    private String propertyFile;
    private boolean generateProperties = true;

    /** Records the qualified name of a generated class. */
    public void addGeneratedClass(String name) { generatedClasses.add(name); }
    public void addGeneratedName(String name) { addGeneratedClass(name); }
    public void addClassName(String name) { addGeneratedClass(name); }
    public void recordClass(String name) { addGeneratedClass(name); }
    public void registerClass(String name) { addGeneratedClass(name); }
    public void registerFullName(String name) { addGeneratedClass(name); }
    public void registerName(String name) { addGeneratedClass(name); }
    public void registerEntity(String name) { addGeneratedClass(name); }

    public void recordSourceFile(String path) { registerFile(path); }
    /** Records a generated class once, however many writers name it. */
    public void registerClassName(String name) { if (!generatedClasses.contains(name)) addGeneratedClass(name); }
    /** Records the class a written file was generated for. */
    public void addRelated(String name) { registerClassName(name); }
    public void setClassName(String name) { registerClassName(name); }

    /** Records the table a generated model class maps. */
    public void registerModelName(String name) { tableNames.add(name); }
    public String[] getTableNames() { return toArray(tableNames); }

    public void addMappingFile(String path) { mappingFiles.add(path); }
    public void addHibernateFile(String path) { addMappingFile(path); }
    public String[] getMappingFiles() { return toArray(mappingFiles); }
    public String[] getHibernateFiles() { return getMappingFiles(); }

    public void addConfigFile(String path) { configFiles.add(path); }
    /** The first settings file written, or null. */
    public String getConfigFile() { return configFiles.isEmpty() ? null : (String) configFiles.get(0); }

    public void addProjectDirFile(String path) { projectDirFiles.add(path); }
    public String[] getProjectDirFiles() { return toArray(projectDirFiles); }

    public String[] getExtraFiles() { return getAssets(); }
    /** The DDL scripts the database generation wrote, which the copy takes into the output folder. */
    public String[] getAdditionalFiles() { return ddlScripts; }

    /** Files of an earlier run to remove: a run lists none of its own. */
    public String[] getDeleteSourceFiles() { return new String[0]; }
    public String[] getDeleteHbmFiles() { return new String[0]; }
    public String[] getDeleteConfigFiles() { return new String[0]; }

    public String[] getLibFiles() { return getLibraries(); }
    public String[] getLibNames() { return getLibraries(); }
    public String[] getJarNames() { return getLibraries(); }

    public void setDdlScripts(String[] scripts) { ddlScripts = scripts; }

    public void setPropertyFile(String name) { propertyFile = name; }
    public void setGenerateProperties(boolean flag) { generateProperties = flag; }
    public void addIncludePath(String path) { includePaths.add(path); }

    private static String[] toArray(java.util.Vector v) {
        return (String[]) v.toArray(new String[v.size()]);
    }
}
