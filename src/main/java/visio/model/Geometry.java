package visio.model;

/**
 * The placement of a shape or master (its XForm): pin, local pin, size, angle and flips.
 */
public class Geometry extends ModelElement2 {

    private double pinX;
    private double pinY;
    private double locPinX;
    private double locPinY;
    private double width;
    private double height;
    private double angle;
    private int flipX;
    private int flipY;

    public Geometry() {
    }

    public double getPinX() {
        return this.pinX;
    }

    public void setPinX(double pinX) {
        this.pinX = pinX;
    }

    public double getPinY() {
        return this.pinY;
    }

    public void setPinY(double pinY) {
        this.pinY = pinY;
    }

    public double getLocPinX() {
        return this.locPinX;
    }

    public void setLocPinX(double locPinX) {
        this.locPinX = locPinX;
    }

    public double getLocPinY() {
        return this.locPinY;
    }

    public void setLocPinY(double locPinY) {
        this.locPinY = locPinY;
    }

    public double getWidth() {
        return this.width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return this.height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getAngle() {
        return this.angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public int getFlipX() {
        return this.flipX;
    }

    public void setFlipX(int flipX) {
        this.flipX = flipX;
    }

    public int getFlipY() {
        return this.flipY;
    }

    public void setFlipY(int flipY) {
        this.flipY = flipY;
    }
}
