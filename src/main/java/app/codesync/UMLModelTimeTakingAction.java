/*
 * Base for background tasks that sync the UML model into code, with progress counting, element
 * bookkeeping and a finish callback. execute runs startProgress, the subclass's doProgress and
 * endProgress in that order; on any throwable it logs the error and closes the task. setElements
 * records the chosen elements, refreshes the hashes of classes under chosen packages and gathers
 * the packages and enclosing classes that refreshHashes later rehashes. endProgress pads the count
 * up to the total, refreshes the view, runs or queues finish, then fires the finish action.
 * countModelElements gives step totals from the UML side.
 */
package app.codesync;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import app.base3.CyraVio;
import app.base3.Sink;
import app.config.AppSettings;
import app.log.Log;
import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.model3.CodeMethod;
import app.model3.ElementList;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import app.session2.CodeModelAccess;
import app.task.BackgroundTask;
import app.model.ModelView;
import model.codesync.DefaultCyraVio;
import model.codesync.SyncHandler;

public abstract class UMLModelTimeTakingAction extends BackgroundTask implements Sink {
    /**
     * Steps added through addWorked, which endProgress compares with the total.
     */
    private int worked = 0;
    /**
     * endProgress calls refresh on this view, so a subclass must have set it by then.
     */
    protected ModelView modelView;
    private CyraVio session;
    private CodeModelAccess languageHandler;
    private ModelElement2[] elements;
    /**
     * Packages and enclosing classes gathered by setElements; refreshHashes reads it, so
     * setElements must run first.
     */
    private ElementList elementSet;
    /**
     * Fired at the end of endProgress, so setFinishAction must have been called before then.
     */
    private AbstractAction finishAction;

    protected CyraVio getSession() {
        return session;
    }

    protected UMLModelTimeTakingAction(CyraVio session, CodeModelAccess languageHandler) {
        setTitle("Synchronizing...");
        this.session = session;
        this.languageHandler = languageHandler;
    }

    protected CodeModelAccess getLanguageHandler() {
        return languageHandler;
    }

    /**
     * Final so every subclass gets the same begin-then-cancel setup; outside NetBeans (the plug-in
     * mode) the task is made non-cancelable.
     */
    public final void startProgress() {
        begin();
        if (!AppSettings.getInstance().isPluginMode()) {
            setCancelable(false);
        } else {
            Log.debug("skip allow cancel coz for netbeans auto-sync");
        }
    }

    public ModelElement2[] getElements() {
        return elements;
    }

    /**
     * For each package, the package goes into elementSet, and the hashes of its direct child
     * classes and of every class under its child packages are refreshed at once. Each class,
     * attribute or operation adds its enclosing class instead, and other element types are
     * ignored.
     */
    protected void setElements(ModelElement2[] elements) {
        this.elements = elements;
        elementSet = new ElementList();
        int count = elements != null ? elements.length : 0;
        for (int i = 0; i < count; i++) {
            ModelElement2 element = elements[i];
            if (element instanceof Namespace2) {
                elementSet.addItem(element);
                ModelElement2[] children = element.getChildren();
                int childCount = children != null ? children.length : 0;
                for (int j = 0; j < childCount; j++) {
                    ModelElement2 child = children[j];
                    if (child instanceof Namespace) {
                        session.refreshHash(child);
                    } else if (child instanceof Namespace2) {
                        // Child packages are walked recursively; any other child type is
                        // skipped here.
                        refreshPackageHashes((Namespace2) child);
                    }
                }
            } else if (element instanceof Namespace || element instanceof SyncableField || element instanceof CodeMethod) {
                // members (attributes, operations and properties) are synchronized through their class
                Namespace codeClass = ModelLookup.findEnclosingBlock(element);
                elementSet.addItem(codeClass);
            }
        }
    }

    /**
     * Refreshes each class that the package lists directly, then recurses into subpackages;
     * classes are reached only through getClasses at each package level.
     */
    private void refreshPackageHashes(Namespace2 codePackage) {
        Namespace[] classes = codePackage.getClasses();
        int classCount = classes != null ? classes.length : 0;
        for (int i = 0; i < classCount; i++) {
            session.refreshHash(classes[i]);
        }
        Namespace2[] subPackages = codePackage.getSubNamespaces();
        int packageCount = subPackages != null ? subPackages.length : 0;
        for (int i = 0; i < packageCount; i++) {
            refreshPackageHashes(subPackages[i]);
        }
    }

    /**
     * Rehashes only what setElements put into elementSet, meaning packages and enclosing classes,
     * not the members themselves.
     */
    public void refreshHashes() {
        Log.debug("refresh MD5 hash");
        ModelElement2[] all = elementSet.getItems();
        int count = all != null ? all.length : 0;
        for (int i = 0; i < count; i++) {
            session.refreshHash(all[i]);
        }
    }

    protected abstract void doProgress();

    public final void endProgress() {
        // Pads the count as in the code-side base class, e.g. worked=5 and total=8 adds three
        // steps 10 ms apart; the shortfall is also passed to CyraVio.logMessage.
        if (this.worked < getTotal()) {
            String message = "End of Progress: worked=" + this.worked + "; total=" + getTotal();
            CyraVio.logMessage(message);
            Log.debug(message);
            // fill up the remaining steps of the progress
            for (int step = this.worked; step < getTotal(); step++) {
                try {
                    Thread.sleep(10L);
                } catch (Throwable ignored) {}
                addWorked(1);
            }
        }
        Log.debug("debug>>> total: " + getTotal() + "; endProgress....");
        Log.debug("abcd");
        // The view is refreshed before finish is run or queued.
        modelView.refresh();
        Runnable runnable = new CodeSyncFinisher(this);
        // In plug-in mode finish is only queued, so the finish action below fires before finish
        // has run; otherwise finish completes first.
        if (AppSettings.getInstance().isPluginMode()) {
            SwingUtilities.invokeLater(runnable);
        } else {
            runnable.run();
        }
        Log.debug("notifyActionFinished....");
        // Event id 1001 is ActionEvent.ACTION_PERFORMED.
        finishAction.actionPerformed(new ActionEvent(this, 1001, "UMLModelTimeTakingAction finished"));
    }

    @Override
    public void execute() {
        try {
            // A throw in any of the three steps skips the rest, so neither finish nor the finish
            // action runs and the task is only closed.
            startProgress();
            doProgress();
            endProgress();
        } catch (Throwable e) {
            Log.error(e);
            close();
        }
    }

    @Override
    public void cancel() {
        // Outside plug-in mode startProgress has made the task non-cancelable, so cancel does
        // nothing.
        if (!isCancelable()) {
            return;
        }
        close();
    }

    public void addWorked(int amount) {
        super.setProgress(super.getProgress() + amount);
        worked += amount;
    }

    public void advance(int steps) {
        addWorked(steps);
    }

    public int getWorked() {
        return super.getProgress();
    }

    public void setStatus(String status) {
        super.setMessage(status);
    }

    // keeps only elements whose ancestors are not already contained
    protected ModelElement2[] removeNestedElements(ModelElement2[] candidates) {
        Vector<ModelElement2> remaining = new Vector<>();
        int count = candidates != null ? candidates.length : 0;
        for (int i = 0; i < count; i++) {
            ModelElement2 element = candidates[i];
            // Candidates in sync state 'd' never enter remaining, but the loop below still checks
            // them.
            if (element.getSyncState() != 'd') {
                remaining.add(element);
            }
        }
        Vector<ModelElement2> removed = new Vector<>();
        for (int i = 0; i < count; i++) {
            ModelElement2 element = candidates[i];
            ModelElement2 parent = element.getParent();
            while (parent != null) {
                // The climb goes past parents that are neither kept nor removed and is not limited
                // to one element type; e.g. with p, p.A and p.A.x in that order, p.A goes for p,
                // and p.A.x for p.A, which is found in removed.
                if (!remaining.contains(parent) && !removed.contains(parent)) {
                    parent = parent.getParent();
                    continue;
                }
                remaining.remove(element);
                removed.add(element);
                parent = null;
            }
        }
        return remaining.toArray(new ModelElement2[remaining.size()]);
    }

    // keeps only models whose ancestors are not already contained
    protected ModelElement3[] removeNestedModels(ModelElement3[] models) {
        Vector<ModelElement3> remaining = new Vector<>();
        int count = models != null ? models.length : 0;
        for (int i = 0; i < count; i++) {
            remaining.add(models[i]);
        }
        for (int i = 0; i < count; i++) {
            ModelElement3 model = models[i];
            ModelElement3 parent = model.getParent();
            while (parent != null) {
                // The climb checks every ancestor, so a model is dropped when any ancestor is
                // still listed; e.g. from a, a.B and a.B.c in any order, only a remains.
                if (remaining.contains(parent)) {
                    remaining.remove(model);
                    parent = null;
                    continue;
                }
                parent = parent.getParent();
            }
        }
        return remaining.toArray(new ModelElement3[remaining.size()]);
    }

    public static int countModelElements(ModelElement3 model) {
        // A new DefaultCyraVio supplies the child packages and classes.
        return countModelElements(model, new DefaultCyraVio());
    }

    public static int countModelElements(ModelElement3 model, SyncHandler childProvider) {
        // Packages count 1 plus their subpackages and classes, classes count 1 plus their members
        // and inner classes, a lone attribute, association end or operation counts 1, and any
        // other type counts 0; e.g. a package with one class of 2 attributes, 1 association end
        // and 3 operations gives 1 + (1 + 2 + 1 + 3) = 8.
        int count = 0;
        String modelType = model.getModelType();
        if ("Package".equals(modelType)) {
            count++;
            ModelElement3[] subPackages = childProvider.getChildPackages(model);
            int packageCount = subPackages != null ? subPackages.length : 0;
            for (int i = 0; i < packageCount; i++) {
                count += countModelElements(subPackages[i], childProvider);
            }
            ModelElement3[] classes = childProvider.collectChildClasses(model);
            int classCount = classes != null ? classes.length : 0;
            for (int i = 0; i < classCount; i++) {
                count += countModelElements(classes[i], childProvider);
            }
        } else if ("Class".equals(modelType)) {
            count++;
            int withAttributes = count + model.childrenCount("Attribute");
            RelationshipEnd2[] associationEnds = ModelUtil.getAssociationEnds(model);
            // Attributes and operations come from childrenCount, association ends from
            // ModelUtil, all added without recursion.
            count = withAttributes + (associationEnds != null ? associationEnds.length : 0) + model.childrenCount("Operation");
            ModelElement3[] innerClasses = childProvider.collectChildClasses(model);
            int classCount = innerClasses != null ? innerClasses.length : 0;
            for (int i = 0; i < classCount; i++) {
                count += countModelElements(innerClasses[i], childProvider);
            }
        } else if ("Attribute".equals(modelType)) {
            count++;
        } else if ("AssociationEnd".equals(modelType)) {
            count++;
        } else if ("Operation".equals(modelType)) {
            count++;
        }
        return count;
    }

    public void setFinishAction(AbstractAction finishAction) {
        this.finishAction = finishAction;
    }
}
