/*
 * Resolves per-version files for project building by exporting a module's mmh or vpp revision from
 * CVS into a numbered subfolder of one working directory. It also steps version numbers by one.
 * All exports share the directory, root, module, tag and base name fixed at construction.
 */
package app.cvs.provider;

import java.io.File;

import app.solsatia.VersionFileResolver;
import app.cvs.CvsRoot;
import cvs.entry.FileEntry;
import app.util.Logger;

class CvsExportCallback implements VersionFileResolver {
    final File directory;
    final String baseName;
    final CvsRoot moduleKey;
    final String moduleName;
    final String tag;
    final FileEntry info;
    final CvsProvider provider;

    CvsExportCallback(CvsProvider provider, File directory, String baseName, CvsRoot moduleKey, String moduleName, String tag, FileEntry info) {
        this.provider = provider;
        this.directory = directory;
        this.baseName = baseName;
        this.moduleKey = moduleKey;
        this.moduleName = moduleName;
        this.tag = tag;
        this.info = info;
    }

    /**
     * For path "p/" and order 3 this exports into the folder directory/p/v3.mmh and returns the
     * file baseName.mmh inside it. A failed export is only logged, so the returned file may not
     * exist. The folder and the file are both registered for deletion at exit. The JVM deletes in
     * reverse registration order, so the file goes before its folder.
     */
    @Override
    public File getTempFile(String path, long timestamp, int order, String[] reason) {
        File exportDir = new File(directory, path + "v" + order + ".mmh");
        exportDir.deleteOnExit();
        File fileToExport = new File(exportDir, baseName + ".mmh");
        fileToExport.deleteOnExit();
        boolean mmhOk = provider.environment.exportMmh(moduleKey, moduleName, baseName, exportDir, tag, order);
        if (!mmhOk) {
            Logger.error("cannot export mmh , " + moduleName + " , version " + order);
        }
        return fileToExport;
    }

    /**
     * Same scheme as getTempFile, but exports the vpp revision into a folder suffixed v<order>.vpp
     * and returns baseName.vpp inside it.
     */
    @Override
    public File getVersionFile(String path, long timestamp, int order, String[] reason) {
        File exportDir = new File(directory, path + "v" + order + ".vpp");
        exportDir.deleteOnExit();
        File fileToExport = new File(exportDir, baseName + ".vpp");
        fileToExport.deleteOnExit();
        boolean vppOk = provider.environment.exportVpp(moduleKey, moduleName, baseName, exportDir, tag, order);
        if (!vppOk) {
            Logger.error("cannot export vpp , " + moduleName + " , version " + order);
        }
        return fileToExport;
    }

    /**
     * Ignores both arguments and returns the project name of the entry given at construction.
     */
    @Override
    public String getProjectPath(String name, String[] directory) {
        return info.getProjectName();
    }

    @Override
    public int nextVersion(int order) {
        return order + 1;
    }

    @Override
    public int previousVersion(int order) {
        return order - 1;
    }
}
