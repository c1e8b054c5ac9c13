/*
 * Holds one parameter of an operation: text properties, a position, a classifier element, a back
 * reference to its Operation2 and a TagList for Taggable. The operation reference is set by
 * Operation2.addParameter. All other members store or return values without checks.
 * ParameterLoader fills defaultValue from the alias found in StyleEx.
 */
package app.model14;

public class Parameter2 implements Taggable {

    private Operation2 operation;

    private String name;

    private String type;

    private String defaultValue;

    /**
     * An int, so an unset position reads as 0.
     */
    private int position;

    private String kind;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    private String notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private String stereotype;


    public String getStereotype() {
        return stereotype;
    }

    public void setStereotype(String stereotype) {
        this.stereotype = stereotype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }


    public Operation2 getOperation() {
        return operation;
    }

    public void setOperation(Operation2 operation) {
        this.operation = operation;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Set in ParameterLoader.resolve from the element looked up by the Classifier column's id;
     * null until set.
     */
    private Element2 classifier;

    public Element2 getClassifier() {
        return classifier;
    }

    public void setClassifier(Element2 classifier) {
        this.classifier = classifier;
    }


    /**
     * Created with the object, so getTags never returns null.
     */
    private final TagList tags = new TagList();

    public TagList getTags() {
        return tags;
    }

}
