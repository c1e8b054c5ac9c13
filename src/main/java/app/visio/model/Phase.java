/*
 * Named entry that lists Step members in an array grown by one per addStep or addColumn, with an
 * open flag and id, object id and comment fields. Unlike Group.addStep, adding a step here leaves
 * the step's parent unchanged, so one step can sit in a group and in several phases. setUnique
 * stores its argument in the open flag, so isOpen reports uniqueness. Lookups scan linearly and
 * return the first match or null.
 */
package app.visio.model;

public class Phase {
    private String name;
    private String label;
    private String description;
    private String type;
    private String code;

    private Step[] steps;
    /**
     * Shared by setOpen and setUnique; false until either is called.
     */
    private boolean open;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Copies into an array one slot longer on each call; duplicates are kept.
     */
    public void addStep(Step step) {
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

    public void setSteps(Step[] steps) {
        this.steps = steps;
    }

    /**
     * Exact, case-sensitive name match; a null name or no steps gives null.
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
     * Compares with each step's result; a step with a null result never matches, and a null code
     * returns null at once.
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

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    private String id;
    private String objectId;
    private String comment;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * The nickname is the code field.
     */
    public String getNickname() {
        return getCode();
    }

    /** A unique key is imported as a unique constraint; the others are skipped. */
    public void setUnique(boolean unique) {
        // For example, setUnique(true) makes isOpen() return true, and setOpen(false) afterwards
        // clears it again.
        setOpen(unique);
    }

    /**
     * Same as addStep, so the step's parent is not changed.
     */
    public void addColumn(Step step) {
        addStep(step);
    }
}
