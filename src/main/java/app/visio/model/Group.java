/*
 * Element that owns an ordered array of Step children and an array of Phase entries, plus an
 * index. addStep sets each step's parent to this group before appending, while addPhase appends
 * with no back-reference. Lookups scan linearly and return the first match or null, so a later
 * duplicate is never found. The column, key and constraint methods are alternate names for the
 * same two arrays.
 */
package app.visio.model;

public class Group extends Element2 {
    private Step[] steps;
    private Phase[] phases;
    private int index = -1;


    public void addStep(Step step) {
        // Setting the parent first lets the step reach its owning group from the moment it is in
        // the array.
        step.setParent(this);

        if (steps == null) {
            steps = new Step[1];
            steps[0] = step;
        } else {
            int n = steps.length;
            Step[] a = new Step[n + 1];
            System.arraycopy(steps, 0, a, 0, n);
            a[n] = step;
            steps = a;
        }
    }

    public Step[] getSteps() {
        return steps;
    }

    /**
     * Replaces the array as given, without setting each step's parent the way addStep does.
     */
    public void setSteps(Step[] steps) {
        this.steps = steps;
    }

    /**
     * Exact, case-sensitive match on the step name; a null name or an empty group gives null.
     */
    public Step findStep(String name) {
        if (name == null) return null;

        Step[] a = steps;
        int n = (a == null) ? 0 : a.length;
        for (int i = 0; i < n; i++) {
            if (name.equals(a[i].getName())) {
                return a[i];
            }
        }
        return null;
    }

    /**
     * Compares the code with each step's result, not with its name or code field; a step whose
     * result is null never matches.
     */
    public Step findStepByCode(String code) {
        if (code == null) return null;

        Step[] a = steps;
        int n = (a == null) ? 0 : a.length;
        for (int i = 0; i < n; i++) {
            if (code.equals(a[i].getResult())) {
                return a[i];
            }
        }
        return null;
    }

    /**
     * Grows the array by one copy per call and keeps duplicates.
     */
    public void addPhase(Phase phase) {
        if (phases == null) {
            phases = new Phase[1];
            phases[0] = phase;
        } else {
            int n = phases.length;
            Phase[] a = new Phase[n + 1];
            System.arraycopy(phases, 0, a, 0, n);
            a[n] = phase;
            phases = a;
        }
    }

    public Phase[] getPhases() {
        return phases;
    }

    public void setPhases(Phase[] phases) {
        this.phases = phases;
    }

    public Phase findPhase(String name) {
        if (name == null) return null;

        Phase[] a = phases;
        int n = (a == null) ? 0 : a.length;
        for (int i = 0; i < n; i++) {
            if (name.equals(a[i].getName())) {
                return a[i];
            }
        }
        return null;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** The layer the group is drawn in: the index its diagram's kind gives it. */
    public int getWeight() {
        // Returns the index, which is -1 until setIndex is called.
        return getIndex();
    }

    public void addColumn(Step step) {
        addStep(step);
    }

    public Step[] getColumns() {
        return getSteps();
    }

    public void addKey(Phase phase) {
        addPhase(phase);
    }

    public Phase[] getConstraints() {
        return getPhases();
    }

    /**
     * Writes the inherited comment, which getNote and getNoteText both read.
     */
    public void setNote(String note) {
        setComment(note);
    }

    public String getNote() {
        return getNoteText();
    }

    public String getNote2() {
        return getNoteText2();
    }

    public String getNote3() {
        return getNoteText3();
    }
}
