package app.dependents;

/**
   This task will refresh the state of the diagram view.
*/
class RefreshTask implements Runnable {
    final DiagramView2 panel;

    RefreshTask(DiagramView2 p) {
        panel = p;
    }

    public void run() {
        // Captures the current state and reapplies it to the same panel.
        panel.applyState(panel.captureState());
    }
}
