package app.shapes;

/**
 * The shape of a business process pool as a formed diagram draws it: horizontal (orientation 0)
 * or vertical (1), and linked where it stands for a pool of another diagram.
 */
public interface PoolShape extends PoolFigure, app.shape.BoxShape {

    int getOrientation();

    void setOrientation(int orientation);

    boolean isLinked();

    void setLinked(boolean linked);
}
