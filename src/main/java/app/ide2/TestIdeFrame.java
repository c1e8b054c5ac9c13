/*
 * Implements a dummy IDE integration frame that shows a code-model window and lets its toolbar
 * trigger a re-sign and reverse pass over the project tree. The default constructor uses the
 * global project in upper mode, which builds the view first and only then attaches the toolbar
 * listener. Selection hooks return nothing or pass their input straight through, each of them
 * tracing the root to the debug window. setWorkingMode loads the model root into the project on
 * the first call or whenever no root is set.
 */
package app.ide2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.base3.CyraVio;
import app.codesync.AbstractCodeElement;
import app.editor3.CodeModelFrame;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.monitor.DebugWindow;
import app.uml.model.Project2;
import app.uml.model.RootNode;
import app.util.Logger;

public class TestIdeFrame extends CyraVio {
    /**
     * Mode characters handed to CodeModelFrame by the two-argument constructor; the default
     * constructor always passes modeUpper.
     */
    public static final char modeLower='m';
    public static final char modeUpper='M';

    private CodeModelFrame view;

    public static void main (String[] args){
        new TestIdeFrame();
    }

    public TestIdeFrame(){
        // The chained constructor creates the view before addListener runs; without it
        // addToolbarListener would be called on a null view.
        this(Project2.getInstance(),modeUpper);
        addListener(new ActionListener(){
            public void actionPerformed(ActionEvent event){
                refreshTree(getIdeProject().getRootElement());
                // After every signature is refreshed, a reverse pass runs over the whole project:
                // the null key means no specific object, and the true flag is passed through.
                reverseIdeProject((Object)null,true);
            }
        });
    }

    /**
     * Updates this element's signature first and then each child's, walking the children from last
     * to first; a null child array stops the descent.
     */
    private void refreshTree(ModelElement2 elem){
        elem.updateSignature();
        ModelElement2[] chd=elem.getChildren();
        if(chd!=null) {
            for(int i=chd.length-1; i>=0; i--){
                refreshTree(chd[i]);
            }
        }
    }

    public TestIdeFrame(AbstractCodeElement owner,char mode){
        // The project is set before the view is built, so CodeModelFrame can reach it through this
        // frame; a null owner is ignored by the override of setIdeProject.
        setIdeProject(owner);
        view=new CodeModelFrame(this,mode);
        view.setVisible(true);
    }

    public void addListener(ActionListener listener){
        view.addToolbarListener(listener);
    }

    @Override
    protected void logUml(Object obj, boolean forSelection) {
        DebugWindow.trace(getIdeProject().getRootElement(),"=> UML");
    }

    @Override
    public Namespace2[] toRoots(Object[] keys, boolean selectedOnly) {
        DebugWindow.trace(getIdeProject().getRootElement(),"=> UML");
        // The keys must already be a Namespace2[] at run time, or the cast throws
        // ClassCastException; no conversion happens here.
        return (Namespace2[])keys;
    }

    @Override
    public Namespace[] toElements(Object[] keys, boolean selectedOnly) {
        DebugWindow.trace(getIdeProject().getRootElement(),"=> UML");
        // As with toRoots, the keys array must already be a Namespace[] at run time.
        return (Namespace[])keys;
    }

    @Override
    public void setWorkingMode(boolean initial) {
        try {
            // When initial is true the root is replaced even if one is already set. Otherwise it
            // is set only when the project has none, so repeated calls keep the existing root.
            if(getIdeProject().getRootElement()==null || initial){
                RootNode root=(RootNode)getIdeProject().getParentHolder().getModelRoot();
                ((Project2)getIdeProject()).setRoot(root);
                root.setState('2');
            }
        }
        catch (Throwable e){
            Logger.logException(e);
        }
    }

    @Override
    public boolean acceptsRoot(Namespace2 elem) {return true;}

    @Override
    public boolean acceptsElement(Namespace elem) {return true;}

    @Override
    public void setIdeProject(AbstractCodeElement project) {
        // A null project is dropped and the current one kept, so callers cannot clear the project
        // through this frame.
        if(project!=null) {
            super.setIdeProject(project);
        }
    }

    @Override
    protected ModelElement2[] getElementsFor(Object key) {return null;}

    @Override
    public void setChildren(ModelElement2[] children) { }

    @Override
    public boolean createSyncContext(ModelElement2 parent) {return false;}

    @Override
    public void removeElement(ModelElement2 parent) { }

    @Override
    protected String readUmlName() { return "Dummy IDE";}

    @Override
    protected String readDisplayName() {return "Dummy Test Project";}

    @Override
    protected Namespace[] selectClasses(Object[] objs, boolean selectedOnly) { return null; }

    @Override
    protected Namespace2[] selectPackages(Object[] objs, boolean selectedOnly) {return null;}

    @Override
    protected void prepareCodeModel(DefaultRoot root) { }
}
