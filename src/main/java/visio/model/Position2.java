/*
 * Base movable element with an X/Y position. getX, getPosX and getOffsetX all read posX, and the Y
 * getters likewise read posY. Subclasses can override the offset getters.
 */
package visio.model;

public class Position2 extends ModelElement2 implements Movable {
    
    private double posX;
    private double posY;

    public Position2() {
    }

    public double getPosX() {
        return this.posX;
    }

    public void setPosX(double posX) {
        this.posX = posX;
    }

    public double getPosY() {
        return this.posY;
    }

    public void setPosY(double posY) {
        this.posY = posY;
    }

    public void flipY() {
        this.posY = this.posY * -1;
    }

    public double getX() {
        return this.posX;
    }

    public double getY() {
        return this.posY;
    }

    public double getOffsetX() { 
        return this.posX;
    }
    
    public double getOffsetY() {
        return this.posY;
    }
    
    /**
     * Adds the deltas in place, e.g. (2, 3) translated by (1, -5) becomes (3, -2), and a following
     * flipY makes it (3, 2).
     */
    public void translate(double deltaX, double deltaY) {
        this.posX += deltaX;
        this.posY += deltaY;
    }


}
