package app.diagram;

/**
 * A shape of an interface that is drawn either as an interface (option 0) or as a class (option 1).
 */
public interface InterfaceElement extends DiagramElement {

    int getOption();

    void setOption(int option);
}
