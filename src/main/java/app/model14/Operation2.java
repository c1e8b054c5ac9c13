/*
 * Holds one operation: its owner and classifier elements, text properties, three boolean flags and
 * a growable array of parameters, plus a TagList for Taggable. addParameter sets the parameter's
 * back reference to this operation, then appends by copying into an array one longer. So
 * parameters is null until the first add, and getParameters returns the live array. Every other
 * member stores or returns a value with no checks.
 */
package app.model14;

public class Operation2 implements Taggable {

    /**
     * Set by Element2.addOperation to the element the operation is added to.
     */
    private Element2 owner;

    private int position;

    private String name;

    private String returnType;

    private String concurrency;

    private String stereotype;

    /**
     * An element object, whereas Element2 keeps its classifier as a String.
     */
    private Element2 classifier;

    private String scope;

    private int sequence;

    private boolean abstractFlag;
    private boolean query;
    private boolean constant;

    private String body;

    private String alias;

    private Parameter2[] parameters;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getConstant() {
        return constant;
    }

    public void setConstant(boolean constant) {
        this.constant = constant;
    }

    public boolean getQuery() {
        return query;
    }

    public void setQuery(boolean query) {
        this.query = query;
    }

    public boolean getAbstractFlag() {
        return abstractFlag;
    }

    public void setAbstractFlag(boolean abstractFlag) {
        this.abstractFlag = abstractFlag;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getConcurrency() {
        return concurrency;
    }

    public void setConcurrency(String concurrency) {
        this.concurrency = concurrency;
    }

    public Element2 getOwner() {
        return owner;
    }

    public void setOwner(Element2 owner) {
        this.owner = owner;
    }

    public String getStereotype() {
        return stereotype;
    }

    public void setStereotype(String stereotype) {
        this.stereotype = stereotype;
    }

    public Element2 getClassifier() {
        return classifier;
    }

    public void setClassifier(Element2 classifier) {
        this.classifier = classifier;
    }

    /**
     * Calls setOperation on the parameter first, so null throws before the array changes. Three
     * parameters added in turn give arrays of length 1, 2 and 3, each a fresh copy.
     */
    public void addParameter(Parameter2 parameter) {
        parameter.setOperation(this);
        Parameter2[] newParameters = null;
        if (parameters == null) {
            newParameters = new Parameter2[1];
            newParameters[0] = parameter;
        } else {
            newParameters = new Parameter2[parameters.length + 1];
            System.arraycopy(parameters, 0, newParameters, 0, parameters.length);
            newParameters[parameters.length] = parameter;
        }
        parameters = newParameters;
    }

    /**
     * Returns null when no parameter was added, otherwise the internal array itself.
     */
    public Parameter2[] getParameters() {
        return parameters;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * notes and body are separate fields: OperationLoader fills notes from the Scope column and
     * body from the Notes column.
     */
    private String notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Final and created with the object, so getTags never returns null.
     */
    private final TagList tags = new TagList();

    public TagList getTags() {
        return tags;
    }

}
