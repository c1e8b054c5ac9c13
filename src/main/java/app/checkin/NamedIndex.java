/*
 * Plain mutable holder pairing a name with an int index; the setters accept any value without
 * checks.
 */
package app.checkin;

public class NamedIndex {

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private String name;
    private int index;

}
