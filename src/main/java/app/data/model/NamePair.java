/*
 * Mutable holder of two strings that the constructor sets and the setters can replace; it has no
 * validation, equality or hashing, so either value may be null.
 */
package app.data.model;

public class NamePair {

    private String first;
    private String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
