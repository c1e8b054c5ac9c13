/*
 * Reports progress into a ProgressDialog's label and bar, optionally through a stack of nested
 * stages. With no stage pushed, setMax and setProgress drive the bar directly. Once pushStage has
 * been called, setMax records the innermost stage's maximum, and setProgress scales the value into
 * that stage's share of the bar.
 */
package app.tree3;

import java.util.ArrayList;
import java.util.List;

class DialogProgress implements ProgressSink {
    private List<ProgressRange> stages;
    final ProgressDialog dialog;

    DialogProgress(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public void setMessage(String message) {
        dialog.statusLabel.setText(message);
    }

    public void setProgress(int value) {
        if (stages == null || stages.isEmpty()) {
            dialog.progressBar.setValue(value);
        } else {
            // stage dependent progress
            float factor = 1;
            int size = stages.size();
            for (int i = 0; i < size; i++) {
                ProgressRange pr = stages.get(i);
                factor *= pr.getWeight();
            }
            ProgressRange last = stages.get(size - 1);
            // Example: with a bar maximum of 100, a stage pushed at value 0 with weight 0.5, and
            // setMax(10), setProgress(4) gives 0 + 0.5 * (4 / 10) * 100 = 20. The weights of all
            // open stages multiply, so each nested stage gets a smaller slice.
            float v = last.getStart() + (factor * ((float) value / last.getValue()) * dialog.progressBar.getMaximum());

            dialog.progressBar.setValue((int) v);
        }
    }

    public void setMax(int value) {
        if (stages == null || stages.isEmpty()) {
            dialog.progressBar.setMaximum(value);
        } else {
            stages.get(stages.size() - 1).setValue(value);
        }
    }

    public void popStage() {
        if (stages != null) {
            int size = stages.size();
            if (size > 0) {
                stages.remove(size - 1);
            }
        }
    }

    public void pushStage(float factor) {
        if (stages == null)
            stages = new ArrayList<ProgressRange>();
        // The new stage starts at the bar's current value, so its range begins wherever the bar
        // already stands.
        stages.add(new ProgressRange(dialog, dialog.progressBar.getValue(), factor));
    }
}
