package app.shape;

/**
 * The saved state of one row of a card's table: the row's full name, whether it is shown, and its
 * height.
 */
public class RowState {

    private String name;
    private boolean open;
    private int height;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
