package app.shape;

/**
 * A shape whose display option (how it draws its element) the display option menus set, such as
 * an information item's.
 */
public interface DisplayOptionTarget {

    int getOption();

    void setOption(int option);
}
