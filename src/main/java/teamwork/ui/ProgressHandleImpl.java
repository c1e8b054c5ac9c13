/*
 * Progress handle through which a running task drives one ProgressDialog. Sub tasks form a stack
 * in subTasks, with the last entry current; each one records the bar value at which it started,
 * and setValue maps a sub task's own range onto its share of the bar, which is the product of all
 * stacked weights. Message, maximum, value and completion calls do nothing once the dialog reports
 * closed.
 */
package teamwork.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import app.util.Logger;

class ProgressHandleImpl implements ProgressHandle {

    final ProgressDialog dialog;
    final Component component;

    /**
     * Created lazily by addSubTask; while it is null or empty, values go straight to the bar.
     */
    private List subTasks;

    ProgressHandleImpl(ProgressDialog dialog, Component component) {
        this.dialog = dialog;
        this.component = component;
    }

    public void setMessage(String message) {
        if (dialog.isClosed()) {
            return;
        }

        dialog.updateMessage(message);
    }
    /**
     * Runs on the event thread, directly or queued, and unlike the other setters it does not check
     * isClosed.
     */
    public void setIndeterminate(boolean v) {
        Runnable r = new IndeterminateUpdater(this, v);
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    public void setMaximum(int amount) {
        if (dialog.isClosed()) {
            return;
        }

        SubTask subTask = currentSubTask();
        // With no sub task the bar's maximum changes and its value resets to 0; otherwise only the
        // current sub task's range is set.
        if (subTask == null) {
            dialog.progressBar.setMaximum(amount);
            dialog.updateProgress(0);
        } else {
            subTask.setMaximum(amount);
        }
    }

    public void setValue(int value) {

        if (dialog.isClosed()) {
            return;
        }

        if (subTasks == null || subTasks.isEmpty()) {
            dialog.updateProgress(value);
        } else {
            SubTask subTask = currentSubTask();
            // A sub task whose maximum was never set stays at 0; the error is logged with a stack
            // dump and the bar is set to the sub task's start value.
            if (subTask.getMaximum() <= 0) {
                Logger.error("SubProcess.getMaximum <= 0 : " + subTask.getMaximum());
                Logger.dumpStack();
                dialog.updateProgress(subTask.getStartValue());
            } else {
                //propper handling for sub tasks
                int totalValue = dialog.progressBar.getValue();
                int totalMax = dialog.progressBar.getMaximum();
                // dist is the product of every stacked weight: for example, weights 0.5 and then
                // 0.2 give 0.1.
                double dist = 1;
                for (int i = 0, n = subTasks.size(); i < n; i++) {
                    dist = dist * ((SubTask)subTasks.get(i)).getWeight();
                }
                //dist is the current sub task weight against total task
                double relSubValue = ((double)value) / subTask.getMaximum();
                double relValue = totalMax * dist * relSubValue;
                // Example: with bar maximum 100 and one sub task of weight 0.5 that started at 20
                // with maximum 10, value 4 gives 20 + 100 * 0.5 * 0.4 = 40, and the cast truncates
                // any fraction.
                totalValue = (int) (subTask.getStartValue() + relValue);
                dialog.updateProgress(totalValue);
            }
        }
    }

    public void complete() {
        if (dialog.isClosed()) {
            return;
        }

        if (subTasks != null && ! subTasks.isEmpty()) {
            // Completing a sub task moves the bar to the end of its share, which is the start
            // value plus the bar maximum times dist.
            setValue(currentSubTask().getMaximum());
        } else {
            dialog.updateProgress(dialog.progressBar.getMaximum());
        }
    }

    public void addSubTask(double weightFactor) {
        if (subTasks == null) subTasks = new ArrayList();
        // Starts at the current bar value, with maximum 0 until setMaximum is called.
        subTasks.add(new SubTask(dialog, dialog.progressBar.getValue(), weightFactor));
    }

    public void removeSubTask() {
        // Pops the current sub task and does nothing when there is none.
        SubTask s = currentSubTask();
        if (s != null) {
            subTasks.remove(s);
        }
    }

    /**
     * @return current sub task or null if there are no sub tasks
     */
    private SubTask currentSubTask() {
        if (subTasks == null || subTasks.size() <= 0) {
            return null;
        } else {
            return (SubTask)subTasks.get(subTasks.size() - 1);
        }
    }

    public Component getComponent() {
        return component;
    }

    public java.awt.Window getWindow() {
        return dialog.getWindow();
    }

    public void hideCancelButton() {
        AbstractButton button = dialog.getCancelButton();
        if(button != null) {
            button.setVisible(false);
        }
    }

    public boolean isIndeterminate() {
        return dialog.progressBar.isIndeterminate();
    }

    public void showOkButton() {
        AbstractButton button = dialog.getOkButton();
        if(button != null) {
           button.setVisible(true);
        }
    }

    public void hideOkButton() {

        AbstractButton button = dialog.getOkButton();
        if(button != null) {
           button.setVisible(false);
        }
    }
}
