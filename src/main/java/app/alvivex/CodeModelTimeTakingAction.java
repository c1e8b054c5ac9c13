/*
 * Base for background tasks that sync the code model into the UML model and report progress as a
 * count of steps. execute runs startProgress, the subclass's doProgress and endProgress in that
 * order, and on any throwable it logs the error and closes the task. Subclasses set the total from
 * countPackageElements or countClassElements and add steps as they work. endProgress pads the
 * count up to the total, then runs finish directly or, in plug-in mode, on the Swing event thread.
 */
package app.alvivex;

import javax.swing.SwingUtilities;

import app.base3.Sink;
import app.config.AppSettings;
import app.log.Log;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import app.options.SyncOptions;
import app.task.BackgroundTask;

public abstract class CodeModelTimeTakingAction extends BackgroundTask implements Sink {
    /**
     * Steps added through addWorked by this task, kept beside the inherited progress so
     * endProgress can see how many steps are still missing.
     */
    private int worked = 0;

    protected CodeModelTimeTakingAction() {
        setTitle("Synchronizing...");
    }

    public void startProgress() {
        begin();
        // Only under NetBeans (the plug-in mode) does the task stay cancelable.
        if (!AppSettings.getInstance().isPluginMode()) {
            setCancelable(false);
        }
    }

    protected abstract void doProgress();

    public void endProgress() {
        if (worked < getTotal()) {
            Log.debug("End of Progress(=> UML): worked=" + worked + "; total=" + getTotal());
            // fill up the remaining steps of the progress
            for (int step = worked; step < getTotal(); step++) {
                try {
                    Thread.sleep(10L);
                } catch (Throwable ignored) {}
                addWorked(1);
            }
        }
        Runnable runnable = new AlviVexFinisher(this);
        // In plug-in mode finish is queued on the Swing event thread with invokeLater; otherwise
        // it runs on the calling thread before endProgress returns.
        if (AppSettings.getInstance().isPluginMode()) {
            SwingUtilities.invokeLater(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void execute() {
        try {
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
        // A task that is not cancelable ignores cancel, and startProgress makes every task
        // non-cancelable outside plug-in mode.
        if (!isCancelable()) {
            return;
        }
        close();
    }

    public void advance(int steps) {
        addWorked(steps);
    }

    public void addWorked(int amount) {
        // Adds to the inherited progress and the local count together; getWorked reads the
        // inherited value.
        super.setProgress(super.getProgress() + amount);
        worked += amount;
    }

    public int getWorked() {
        return super.getProgress();
    }

    public void setStatus(String status) {
        super.setMessage(status);
    }

    protected int countPackageElements(Namespace2 codePackage) {
        // Counts 1 for the package, plus the recursive count of each subpackage and class, with
        // null arrays counting as zero; e.g. a package holding one subpackage with two classes of
        // 3 elements each gives 1 + (1 + 6) = 8 without sync-all-members.
        int count = 0;
        if (codePackage != null) {
            count++;
            Namespace2[] subPackages = codePackage.getSubNamespaces();
            int packageCount = subPackages != null ? subPackages.length : 0;
            for (int i = 0; i < packageCount; i++) {
                count += countPackageElements(subPackages[i]);
            }
            Namespace[] classes = codePackage.getClasses();
            int classCount = classes != null ? classes.length : 0;
            for (int i = 0; i < classCount; i++) {
                count += countClassElements(classes[i]);
            }
            if (SyncOptions.isSyncAllMembers()) {
                // Each direct child adds one more, on top of any count it already got through the
                // subpackage or class recursion.
                ModelElement2[] children = codePackage.getChildren();
                count += children != null ? children.length : 0;
            }
        }
        return count;
    }

    /**
     * 1 for the class plus its attributes and operations, recursing into inner classes. With
     * sync-all-members, every child adds 1 more (the code model holds no comment elements).
     */
    public static int countClassElements(Namespace codeClass) {
        int count = 0;
        if (codeClass != null) {
            count++;
            SyncableField[] attributes = codeClass.getLinkArray();
            int withAttributes = count + (attributes != null ? attributes.length : 0);
            CodeMethod[] operations = codeClass.getPropertyArray();
            // E.g. a class with 2 attributes, 3 operations and no inner classes gives 1 + 2 + 3 =
            // 6.
            count = withAttributes + (operations != null ? operations.length : 0);
            Namespace[] innerClasses = codeClass.getNamespaceArray();
            int classCount = innerClasses != null ? innerClasses.length : 0;
            for (int i = 0; i < classCount; i++) {
                count += countClassElements(innerClasses[i]);
            }
            if (SyncOptions.isSyncAllMembers()) {
                ModelElement2[] children = codeClass.getChildren();
                count += children != null ? children.length : 0;
            }
        }
        return count;
    }
}
