/*
 * Serves as a file filter whose accept copies the offered file into the compilation classes root
 * of every module in the first open project, then accepts it. Each root is turned into a local
 * directory by parsing its URL. A failure for one module is logged, and the remaining modules are
 * still tried.
 */
package ark.refactor;

import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.roots.ModuleRootManager;

import java.io.File;
import java.net.URL;

import app.arm.FileUtil2;
import app.core.FileFilter2;
import jaltator.ideaapi.IdeBridge;
import app.util.Logger;

public class ModuleFileCopier implements FileFilter2 {
    public ModuleFileCopier() {
    }

    public Project getCurrentProject() {
        // Only the first open project is used; with none open the result is null.
        com.intellij.openapi.project.Project[] projects = ProjectManager.getInstance().getOpenProjects();
        if ( projects != null && projects.length > 0 )
            return projects[0];
        return null;
    }

    public boolean accept(File file) {
        com.intellij.openapi.module.Module[] modules = ModuleManager.getInstance( getCurrentProject() ).getSortedModules();
        int length = modules != null ? modules.length : 0;
        for (int i = 0; i < length; i++) {
            try {
                com.intellij.openapi.roots.ModuleRootManager moduleRootManager = ModuleRootManager.getInstance( modules[i] );
                com.intellij.openapi.vfs.VirtualFile root = IdeBridge.getInstance().getCompilationClassesRoot( moduleRootManager );
                if ( root != null ) {
                    // The path part of the root's URL gives the directory on disk that the file is
                    // copied into.
                    URL url = new URL( root.getUrl() );
                    File rootPath = new File( url.getPath() );
                    FileUtil2.copyFileInto( rootPath, file );
                }
            } catch ( Exception e ) {
                Logger.error( e );
            }
        }
        return true;
    }
}
