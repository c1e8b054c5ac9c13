/*
 * Starts the main application through Launcher2. Before that it sets debug logging from the
 * arguments, sets a workspace folder named .dbvasqlworkspace under the current directory, and
 * creates a ProjectSetup whose setup adds five option sets and header and footer options to a
 * project. It also sets the project initializer and initializes the model registry.
 */
package app2;

import java.io.File;

import app.galriza.TreeOptionsSet;
import codegen.engine.TalmeZa;
import app.util.Logger;
import v.headerfooter.HeaderFooterOptions;
import app.project.Project2;
import v.model.ProjectSetup;
import v.project.ProjectInitializer;
import app.model.ModelRegistry;
import app.diagram10.ReportOptions;
import v.roseimport.RoseImportOptions;
import app.main.Launcher2;
import v.transform.DiagramGenerator;
import app.settings2.WorkspaceManager;

public class RS {

    public static void main(String[] args) {
        
        Logger.setDebug(isDebug(args));
        WorkspaceManager.setWorkspace(new File(".dbvasqlworkspace"));
        new ProjectSetup() {
            public void setup(Project2 m) {
                m.getOptions().add(new TalmeZa(m));
                m.getOptions().add(new ReportOptions());
                m.getOptions().add(new RoseImportOptions());
                m.getOptions().add(new TreeOptionsSet());
                m.getOptions().add(new DiagramGenerator());
                m.setHeaderFooterOptions(new HeaderFooterOptions());
            }
        };
        Project2.setInitializer(new ProjectInitializer());
        ModelRegistry.getInstance().initialize();
        
        Launcher2.main(args);
        
        
    }

    /**
     * Returns true when any argument equals debug or capture, ignoring case. A null or empty array
     * gives false, and scanning from the end does not change the result.
     */
    public static boolean isDebug(String[] args){
        if(args == null || args.length <= 0){
            return false;
        }
        for(int i=args.length-1;i>=0;i--){
            String value = args[i];
            if("debug".equalsIgnoreCase(value) || "capture".equalsIgnoreCase(value)){
                return true;
            }
        }
        return false;
    }
}
