package app.diagram11;

import java.util.ArrayList;
import java.util.List;

import app.description.DescriptionPane;
import app.modeling.Edit;
import app.project.Project2;
import app2.pane.PaneState;

/**
 * A diagram window's status bar together with the window's pane areas and its transaction. The
 * side area is the description pane (shown while the description button is down), the bottom area
 * is this bar. Edits begun here join the running transaction when committed; a selection may pause
 * the transaction and resume it later, or end it.
 */
public class SagittariusIIFrame extends BadgeDisplay {

    private final PaneState state = new PaneState();
    private final List<Edit> edits = new ArrayList<Edit>();
    private boolean inTransaction;
    private boolean paused;
    private boolean batch;
    private boolean expanded = true;

    public SagittariusIIFrame(Project2 project) {
        super(project);
    }

    public Edit beginEdit() {
        return new Edit();
    }

    /** Starts a new transaction, ending any running one. */
    public void beginTransaction() {
        rollback();
        inTransaction = true;
    }

    /** Whether a transaction runs and is not paused. */
    public boolean isInTransaction() {
        return inTransaction && !paused;
    }

    public void pauseTransaction() {
        paused = inTransaction;
    }

    /** Resumes the paused transaction (a new one where none was left). */
    public void resumeTransaction() {
        inTransaction = true;
        paused = false;
    }

    /** Ends the transaction, dropping its edits. */
    public void rollback() {
        inTransaction = false;
        paused = false;
        batch = false;
        edits.clear();
    }

    public void setBatch(boolean batch) {
        this.batch = batch;
    }

    public boolean isBatch() {
        return batch;
    }

    /** A committed edit joins the running transaction; with none running it is dropped. */
    public void addEdit(Edit edit) {
        if (isInTransaction()) {
            edits.add(edit);
        }
    }

    public List<Edit> getEdits() {
        return edits;
    }

    public PaneState getState() {
        return state;
    }

    public boolean isSideVisible() {
        return isDescriptionShown();
    }

    public boolean isBottomVisible() {
        return isVisible();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Collapses the pane area: the description pane's location is saved and the pane hidden. */
    public void collapse() {
        DescriptionPane pane = getDescriptionPane();
        if (pane.isShowing()) {
            state.setLocation(pane.getLocationOnScreen());
        }
        expanded = false;
        setDescriptionPaneOpen(false);
    }

    /** Expands the pane area; with open set the description pane is shown again where it stood. */
    public void expand(boolean open) {
        expanded = true;
        if (open) {
            setDescriptionPaneOpen(true);
        }
    }
}
