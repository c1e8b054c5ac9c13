package app.model14;

/**
 * One end of a relationship of an imported repository: its role and the texts and flags stored
 * for that end.
 */
public class ConnectorEnd {

    private String name;
    private int order;
    private int priority;
    private String role;
    private String multiplicity;
    private String direction;
    private String cardinality;
    private String multiplicityNote;
    private String qualifier;
    private String roleNote;
    private String endLabel;
    private String subsets;
    private String constraint;

    private final ClassNode connector;

    public ConnectorEnd(ClassNode connector) {
        this.connector = connector;
    }

    /** The relationship this end belongs to. */
    public ClassNode getOwner() {
        return connector;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMultiplicity() {
        return multiplicity;
    }

    public void setMultiplicity(String multiplicity) {
        this.multiplicity = multiplicity;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCardinality() {
        return cardinality;
    }

    public void setCardinality(String cardinality) {
        this.cardinality = cardinality;
    }

    public String getMultiplicityNote() {
        return multiplicityNote;
    }

    public void setMultiplicityNote(String multiplicityNote) {
        this.multiplicityNote = multiplicityNote;
    }

    public String getQualifier() {
        return qualifier;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public String getRoleNote() {
        return roleNote;
    }

    public void setRoleNote(String roleNote) {
        this.roleNote = roleNote;
    }

    public String getEndLabel() {
        return endLabel;
    }

    public void setEndLabel(String endLabel) {
        this.endLabel = endLabel;
    }

    public String getSubsets() {
        return subsets;
    }

    public void setSubsets(String subsets) {
        this.subsets = subsets;
    }

    public String getConstraint() {
        return constraint;
    }

    public void setConstraint(String constraint) {
        this.constraint = constraint;
    }


}
