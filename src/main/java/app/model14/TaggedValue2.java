/*
 * Holds a tagged value's name and value plus a sequence number whose field and getter are marked
 * deprecated. Element2 matches tagged values on name alone and never reads the sequence.
 */
package app.model14;

public class TaggedValue2 {

    @Deprecated
    private int sequence;

    private String name;

    private String value;

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Deprecated
    public int getSequence() {
        return sequence;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
