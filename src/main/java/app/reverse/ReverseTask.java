package app.reverse;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;

import app.bot.ReverseOptions;
import app.parser.states.ModelPrinter;
import app.parser.states.StateMachine2;
import app.parser.states.StateMachineParser;
import app.task.BackgroundTask;
import app.util.Logger;

/**
 * Background task that parses the code from a text file and rebuilds a diagram.
 */
public class ReverseTask extends BackgroundTask {

    private final ReverseOptions model;
    private boolean canceled = false;
    private boolean succeeded = false;

    /**
     * Creates a new task instance for the specified reverse options.
     * 
     * @param model The model containing the reverse options.
     */
    public ReverseTask(ReverseOptions model) {
        super();

        this.model = model;

        setTitle("Reverse state machine code");

        setMinimum(0);
        setMaximum(5);
    }

    /**
     * Gets the model with the reverse options and inputs.
     * 
     * @return The reverse options model.
     */
    protected ReverseOptions getModel() {
        return this.model;
    }

    /** {@inheritDoc} */
    @Override
    public void cancel() {
        this.canceled = true;
        setMessage("Canceling...");
    }

    /**
     * Determines if this task was canceled.
     * 
     * @return True if canceled.
     */
    public boolean isCanceled() {
        return this.canceled;
    }

    /**
     * Sets whether the task ended successfully.
     * 
     * @param value True if the task completed successfully.
     */
    protected void setSucceeded(boolean value) {
        this.succeeded = value;
    }

    /**
     * Determines if the task completed successfully.
     * 
     * @return True if the task completed successfully.
     */
    public boolean isSucceeded() {
        return this.succeeded;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        try {
            StateMachine2 root;
            String filename;
            StateMachineParser parser;
            StateMachineReverser reverser;
            LayoutApplier laidout;
            // Success is reset first so a rerun that fails does not report the previous result.
            setSucceeded(false);
            setBusy(true);
            fireStarted();
            // Prepare the reverse environment.
            setStatus("Preparing reverse environment...");

            filename = getModel().getInputFile();
            reverser = new StateMachineReverser(getModel());
            // The parser reads the file named in the options; a missing file throws and is handled
            // by the catch below.
            parser = new StateMachineParser(filename, new FileInputStream(filename), false);
            laidout = new LayoutApplier();
            setProgress(1);

            // Parse the code.
            setStatus("Parsing state machine code...");

            root = parser.parse();

            setProgress(2);

            // A null root means the parser failed; its errors are printed into a buffer so they
            // can be shown as the task message.
            if (root == null) {
                // Parser failed.
                setStatus("Error reversing state machine code!");
                ByteArrayOutputStream errors = new ByteArrayOutputStream();
                ModelPrinter.printErrors(filename, new PrintStream(errors), parser.getErrors());
                setMessage(errors.toString());
                setFailed(true);
            } else {
                // Rebuild the model.
                setStatus("Reversing state machine code...");
                // Visiting the root rebuilds the selected class and diagram in the model before
                // the update tasks are scheduled.
                root.accept(reverser);

                setProgress(3);

                // Update the model.
                ElementUpdateTask.scheduleAdd(getModel().getSelectedDiagram());
                // Layout is scheduled after the add update for the same selected diagram.
                ElementActionTask.schedule(getModel().getSelectedDiagram(), laidout);

                setProgress(4);

                // Report the results.
                if (isCanceled()) {
                    setStatus("Reverse code canceled.");
                } else {
                    setStatus("State machine code reversed.");
                    setSucceeded(true);
                }
            }
        } catch (Throwable exception) {
            // Any failure is logged and marks the task failed; succeeded stays false, and the finally
            // block still completes the progress and fires an event.
            Logger.error(exception);
            setFailed(true);
        } finally {
            // Progress always ends at the maximum (5), even after a failure.
            setProgress(getMaximum());

            // Exactly one of finished or canceled is fired, chosen by the cancel flag alone.
            if (!isCanceled()) {
                fireFinished();
            } else {
                fireCanceled();
            }
        }
    }
}
