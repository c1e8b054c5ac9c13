/*
 * Contract for elements that can be shifted, have their Y axis negated and report their offsets.
 */
package visio.model;

public interface Movable {

    public void translate(double deltaX, double deltaY);
    public void flipY();
    public double getOffsetX();
    public double getOffsetY();
    
}
