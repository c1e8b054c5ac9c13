/*
 * Mutable holder of three strings set only through setters, so each starts as null. The
 * description accessors keep no state: setDescription discards its argument and getDescription
 * always returns null.
 */
package app.data.model;

public class Triple {

    private String first;
    private String second;
    private String third;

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

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setDescription(String description) {
        // do nothing.
    }

    public String getDescription() {
        return null;
    }
}
