package app.radial;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

import app.bezier.BezierCurveBase;

/**
 * A star: points round a centre, alternating between the outer and the inner distance, the first
 * inner point turned by the inner degree; step distance and turn give a spiral of that many turns.
 */
public class RadialShape extends BezierCurveBase {

    public static final int TYPE = 4;

    private double centerX;
    private double centerY;
    private double innerDegree;
    private double innerDistance = 5;
    private double outerDistance = 10;
    private double stepDistance;
    private int turn = 5;

    public RadialShape() {
        super(TYPE);
    }

    public double getCenterX() { return centerX; }
    public double getCenterY() { return centerY; }
    public double getInnerDegree() { return innerDegree; }
    public double getInnerDistance() { return innerDistance; }
    public double getOuterDistance() { return outerDistance; }
    public double getStepDistance() { return stepDistance; }
    public int getTurn() { return turn; }
    public void setCenterX(double v) { centerX = v; }
    public void setCenterY(double v) { centerY = v; }
    public void setInnerDegree(double v) { innerDegree = v; }
    public void setInnerDistance(double v) { innerDistance = v; }
    public void setOuterDistance(double v) { outerDistance = v; }
    public void setStepDistance(double v) { stepDistance = v; }
    public void setTurn(int v) { turn = v; }

    @Override
    public Shape toShape() {
        GeneralPath p = new GeneralPath();
        int points = Math.max(3, turn);
        for (int i = 0; i < points * 2; i++) {
            boolean outer = i % 2 == 0;
            double angle = Math.PI * i / points - Math.PI / 2 + (outer ? 0 : Math.toRadians(innerDegree));
            double r = (outer ? outerDistance : innerDistance) + stepDistance * i / 2;
            double x = centerX + r * Math.cos(angle), y = centerY + r * Math.sin(angle);
            if (i == 0) p.moveTo(x, y); else p.lineTo(x, y);
        }
        p.closePath();
        return p;
    }
}
