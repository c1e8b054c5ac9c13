package app.ide2;

import java.awt.Frame;
import java.io.File;

import app.codesync.AbstractCodeElement;
import app.core.Callback;
import app.core.CommandLine;
import app.core.FileFilter2;
import app.core.FileSpec;
import app.core.IdeBridge;
import app.core.IdeListener;
import app.core.ProjectConfig;
import app.core.VersionControlBase;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.uml.model.Project2;

/**
 * IdeBridge whose callbacks do nothing; addFiles and refreshView reset and re-sign the given
 * elements.
 */
class TestIdeController implements IdeBridge {
    public void applyFileSpec(FileSpec frameInfo) {
    }

    public void onStatus(String value, int level) {
    }

    public String lookupName(String entry) {
        return null;
    }

    public void setTeamwork(VersionControlBase target) {
    }

    public void onEntryAdded(IdeListener sc) {
    }

    public void onEntryRemoved(IdeListener  xc) {

    }

    public Frame getFrame() {
        return null;
    }

    public void activate() {

    }

    public void addFiles(ModelElement2[] keys) {
        // A null array counts as zero elements, so the log line prints count=0 and no element is
        // touched.
        int cnt=keys!=null? keys.length:0;
        System.out.println("TestIDEController::updateCode: count="+cnt);
        for(int i=0; i<cnt; i++){
            refreshElement(keys[i]);
        }
    }

    /**
     * Order matters: the state is set and the children are cleared before the signature is
     * recomputed and before getChildren is read, so the loop below sees whatever children remain
     * after clearChildren.
     */
    private void refreshElement(ModelElement2 elem){
        elem.setState('2');
        elem.clearChildren();
        elem.updateSignature();
        if(elem instanceof Namespace){
            CodeMethod owner=((Namespace)elem).getOwner2();
            if(owner!=null){
                // Recursing into the owner walks up as well as down, so one call can also reach
                // elements outside the subtree it was given.
                refreshElement(owner);
            }
        }
        ModelElement2[] chd=elem.getChildren();
        // A null child array is treated as empty and ends this branch of the recursion.
        int len=chd!=null? chd.length:0;
        for(int i=0; i<len; i++){
            refreshElement(chd[i]);
        }
    }

    public void refreshView(){
        // Refreshes the whole model by starting from the root element of the global Project2
        // instance.
        refreshElement(Project2.getInstance().getRootElement());
    }
    public void removeFiles(ModelElement2[] owner) {

    }

    public void clearView() {
    }

    public String getSelectedName() {
        return null;
    }

    public String[] getSelectedNames() {
        return null;
    }

    public void handleObject(Object value) {
    }

    public AbstractCodeElement getStore() {
        return null;
    }

    public void executeAction(Callback cb) {
    }

    public void onStart() {
    }

    public void onFileAdded(String mode, File path) {
    }

    public void onFileRemoved(String mode, File path) {
    }

    public String getIntegrationName() {
        return null;
    }

    public void onConnect() {

    }

    public void onDisconnect() {

    }

    /**
     * Always refuses, as does accept(CommandLine).
     */
    public boolean accept(ProjectConfig config) {
        return false;
    }

    public boolean accept(CommandLine controller) {
        return false;
    }

    public FileFilter2 getFilter() {
        return null;
    }

    public void setFilter(FileFilter2 metadata) {

    }
}
