/*
 * Result holder filled by ColumnWrapper.buildUniqueInfo: whether the column is unique or under a
 * unique constraint, and the ", "-joined names of those constraints, which stay null when no
 * constraint link matched.
 */
package app.template;

/**
 * 封装唯一键信息
 */
class UniqueInfo {

    private boolean constrained;
    private String constraintNames;
    final ColumnWrapper column;

    UniqueInfo(ColumnWrapper column) {
        this.column = column;
        constrained = false;
    }

    public boolean isConstrained() {
        return constrained;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public String getConstraintNames() {
        return constraintNames;
    }

    public void setConstraintNames(String constraintNames) {
        this.constraintNames = constraintNames;
    }
}
