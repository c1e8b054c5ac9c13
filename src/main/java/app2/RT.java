/*
 * Static helpers around a ProjectHost. init turns on debug logging, loads empty application
 * properties and returns a host with its listener attached. The other methods take that host as
 * Object and cast it, so passing anything else throws ClassCastException.
 */
package app2;

import java.io.File;
import java.util.Properties;

import v.application.ApplicationProperties;
import app.util.Logger;
import app.project.Project2;
import v.project.ProjectHost;
import v.project.ProjectHostListener;

public class RT {
    
    public static ProjectHost init() {
        Logger.setDebug(true);
        ApplicationProperties.load(new Properties());
        final ProjectHost host = new ProjectHost(1, null);
        host.addListener(new ProjectHostListener(host));
        return host;
    }
    
    public static void newProject(Object host_) {
        ProjectHost host = (ProjectHost)host_;
        host.newProject(false);
    }
    
    public static boolean openProject(Object host_, java.io.File vppFile) {
        ProjectHost host = (ProjectHost)host_;
        return host.openProject(vppFile.getPath(), false);
    }
    
    public static Project2 getProject(Object host_) {
        ProjectHost host = (ProjectHost)host_;
        return host.getProject();
    }

}
