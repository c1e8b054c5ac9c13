package app.selector;

/**
 * An edition of a product in the installation selector: its name, and how many of its licences
 * are available of the total found on the licence servers.
 */
public class Edition {

    private final String name;
    private int available;
    private int total = 1;

    public Edition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The latest licence of the edition decides: all of its licences available, or none. */
    public void setAvailable(boolean available) {
        this.available = available ? total : 0;
    }

    public int getAvailable() {
        return available;
    }

    public int getTotal() {
        return total;
    }
}
