package app.alvivex;

import javax.swing.SwingUtilities;

import app.code.CodeAttribute;
import app.code.CodeClass;
import app.code.CodeComment;
import app.code.CodeElement;
import app.code.CodeOperation;
import app.code.CodePackage;
import app.ide.IdeContext;
import app.log.Log;
import app.options.SyncOptions;
import app.progress.ProgressTask;
import app.resolve.ResolveCache;
import app.sync.SyncProgress;

/**
 * Base task for syncing code to the UML model; it mirrors the model-to-code base but has no finish
 * callback or view refresh.
 */
public abstract class CodeModelTimeTakingAction extends ProgressTask implements SyncProgress {
    private int worked = 0;
    private ResolveCache resolveCache;

    protected CodeModelTimeTakingAction() {
        setTitle("Synchronizing...");
    }

    private void startProgress() {
        begin();
        // Only under NetBeans does the task stay cancelable.
        if (!IdeContext.getInstance().isNetBeans()) {
            setCancelable(false);
        }
    }

    protected abstract void doProgress();

    private void endProgress() {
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
        if (IdeContext.getInstance().isNetBeans()) {
            SwingUtilities.invokeLater(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void execute() {
        // A throwable here is logged and closes the dialog, and finish is never called.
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
        if (!isCancelable()) {
            return;
        }
        close();
    }

    public void addWorked(int amount) {
        super.setProgress(super.getProgress() + amount);
        worked += amount;
    }

    public int getWorked() {
        return super.getProgress();
    }

    public void setStatus(String status) {
        super.setMessage(status);
    }

    /**
     * Progress steps for a package: 1 for itself plus its subpackages and classes counted
     * recursively. With sync-all-members, every direct child adds 1 more, so the total can count
     * some children twice.
     */
    protected int countPackageElements(CodePackage codePackage) {
        int count = 0;
        if (codePackage != null) {
            count++;
            CodePackage[] subPackages = codePackage.getSubPackages();
            int packageCount = subPackages != null ? subPackages.length : 0;
            for (int i = 0; i < packageCount; i++) {
                count += countPackageElements(subPackages[i]);
            }
            CodeClass[] classes = codePackage.getClasses();
            int classCount = classes != null ? classes.length : 0;
            for (int i = 0; i < classCount; i++) {
                count += countClassElements(classes[i]);
            }
            if (SyncOptions.isSyncAllMembers()) {
                CodeElement[] children = codePackage.getChildren();
                count += children != null ? children.length : 0;
            }
        }
        return count;
    }

    /**
     * 1 for the class plus its attributes and operations, recursing into inner classes. With
     * sync-all-members, every non-comment child adds 1 more.
     */
    public static int countClassElements(CodeClass codeClass) {
        int count = 0;
        if (codeClass != null) {
            count++;
            CodeAttribute[] attributes = codeClass.getAttributes();
            int withAttributes = count + (attributes != null ? attributes.length : 0);
            CodeOperation[] operations = codeClass.getOperations();
            count = withAttributes + (operations != null ? operations.length : 0);
            CodeClass[] innerClasses = codeClass.getInnerClasses();
            int classCount = innerClasses != null ? innerClasses.length : 0;
            for (int i = 0; i < classCount; i++) {
                count += countClassElements(innerClasses[i]);
            }
            if (SyncOptions.isSyncAllMembers()) {
                CodeElement[] children = codeClass.getChildren();
                int childCount = children != null ? children.length : 0;
                for (int i = 0; i < childCount; i++) {
                    if (!(children[i] instanceof CodeComment)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
}
