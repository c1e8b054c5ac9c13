/*
 * ProjectStore wrapper that forwards every call to the wrapped store unchanged.
 * ProjectContext.setClientService installs it when a VPTeam.debug file exists in the resolved
 * application directory. The three open methods and reportCommitFailure first write their
 * arguments at debug level and then a trace of the calling stack, and only then delegate, so the
 * entry is logged even when the delegate throws. ProjectStore's default methods, such as
 * confirmReplace, are not overridden, so they run on this wrapper and reach the delegate through
 * its forwarding methods.
 */
package teamwork.update;

import java.awt.Component;

import app.util.Logger;
import app.project.Project2;

public class LoggingProjectService implements ProjectStore {
    
    /**
     * The wrapped store, fixed at construction; every method ends in a call on it.
     */
    private final ProjectStore delegate;

    public LoggingProjectService(ProjectStore aDelegate) {
        super();
        delegate = aDelegate;
    }

    public boolean confirmAction(Component c, String msg) {
        return delegate.confirmAction(c, msg);
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#resolveProjectPath(java.lang.String, java.lang.String)
     */
    public String resolveProjectPath(String s, String aString1) {
        return delegate.resolveProjectPath(s, aString1);
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#reset()
     */
    public void reset() {
        delegate.reset();
    }

    public void closeProject() {
        delegate.closeProject();
    }

    public String getLocalRoot() {
        return delegate.getLocalRoot();
    }

    public String getUserName() {
        return delegate.getUserName();
    }

    public String getLocalPath() {
        return delegate.getLocalPath();
    }

    public String buildProjectName(Project2 project) {
        return delegate.buildProjectName(project);
    }

    public String getServerName() {
        return delegate.getServerName();
    }

    public Project2 getCurrentProject() {
        return delegate.getCurrentProject();
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#isSaving()
     */
    public boolean isSaving() {
        return delegate.isSaving();
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#getVersion()
     */
    public String getVersion() {
        return delegate.getVersion();
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#isConnected()
     */
    public boolean isConnected() {
        return delegate.isConnected();
    }

    public boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#isLocked()
     */
    public boolean isLocked() {
        return delegate.isLocked();
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#isModified()
     */
    public boolean isModified() {
        return delegate.isModified();
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#isOpen()
     */
    public boolean isOpen() {
        return delegate.isOpen();
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#canOpen(java.lang.String)
     */
    public boolean canOpen(String vppPath) {
        return delegate.canOpen(vppPath);
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#isWorking()
     */
    public boolean isWorking() {
        return delegate.isWorking();
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#openProjectWithMappings(java.lang.String, teamwork.update.ServerConfig[])
     */
    public void openProjectWithMappings(String aLocalFilePath, ServerConfig[] aLinkedProjectMappings) {
        // The mappings array is concatenated by its default toString, so the log shows its type
        // and identity hash rather than its entries.
        Logger.debug("VPTeam.debug openProject aLocalFilePath , aLinkedProjectMappings " + aLocalFilePath + " | "
                + aLinkedProjectMappings);
        this.traceCall();
        delegate.openProjectWithMappings(aLocalFilePath, aLinkedProjectMappings);
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#openProject(java.lang.String)
     */
    public void openProject(String aLocalFilePath) {
        Logger.debug("VPTeam.debug openProject aLocalFilePath " + " " + aLocalFilePath + " | ");
        this.traceCall();
        delegate.openProject(aLocalFilePath);
    }

    public void reportCommitFailure(String vppPath) {
        // The message names the call openProjectForCommitFailed, so a search of the log must use
        // that text rather than this method's name.
        Logger.debug("VPTeam.debug openProjectForCommitFailed aVppPath " + vppPath);
        this.traceCall();
        delegate.reportCommitFailure(vppPath);
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#openProjectWithProgress(java.lang.String, teamwork.update.ServerConfig[], java.awt.Component)
     */
    public void openProjectWithProgress(String aLocalFilePath, ServerConfig[] aLinkedProjectMappings,
            Component aComponent) {
        Logger.debug("VPTeam.debug openProjectWithProgress aLocalFilePath , aLinkedProjectMappings aComponent " + 
                aLocalFilePath + " | " + aLinkedProjectMappings + "|" + aComponent );
        this.traceCall();
        delegate.openProjectWithProgress(aLocalFilePath, aLinkedProjectMappings, aComponent );
    }

    /**
     * Logs the stack of the calling code.
     */
    private void traceCall() {
        // Any exception while building or logging the trace is dropped, so the diagnostics never
        // stop the delegated call that follows.
        try {
           // A new Throwable captures the current stack without being thrown. Entry 0 is traceCall
           // and entry 1 the logging method that called it, so the loop starts at 2 to record who
           // called into the wrapper.
           StackTraceElement[] elements = new Throwable().getStackTrace();
           StringBuffer sb = new StringBuffer();
           int size = elements.length;
           for ( int i=2; i<size; i++){
               // Each frame is followed by a newline and two spaces, which indents every line
               // after the first; with fewer than three frames an empty trace is logged.
               sb.append( elements[i].toString() + "\n  ");
           }
           Logger.trace( sb.toString() );    
        } catch ( Exception ex ) {
            // ignore
        }
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#isLoaded()
     */
    public boolean isLoaded() {
        return delegate.isLoaded();
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#setOnline(boolean)
     */
    public void setOnline(boolean online) {
        delegate.setOnline(online);
    }

    /* (non-Javadoc)
     * @see teamwork.update.ProjectStore#isBusy()
     */
    public boolean isBusy() {
       return delegate.isBusy();
    }    
    
    public boolean isOpened(String vppPath) {
        return delegate.isOpened(vppPath);
    }

    public boolean saveProject() {
        return delegate.saveProject();
    }

    public String getSettingsPath() {
        return delegate.getSettingsPath();
    }

    public void prepareClose() {
        delegate.prepareClose();
    }

    public boolean isSaveEnabled() {
        return delegate.isSaveEnabled();
    }

    public String getSaveDisabledReason() {
        return delegate.getSaveDisabledReason();
    }

    public String getLocalProjectPath(String projectName, String mainFile) {
        return delegate.getLocalProjectPath(projectName, mainFile);
    }

    public String getProjectUrl(Project2 project) {
        return delegate.getProjectUrl(project);
    }
}
