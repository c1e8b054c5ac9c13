/*
 * Truncates each coordinate toward zero, e.g. -2.7 to -2, before building an integer point.
 */
package geometry.predicates;

public class PointFactory extends ShapeFactory{
    public Object makePoint(double x,double y){
        return createPointFromValues(new IntegerNumber((int) x),new IntegerNumber((int) y)); 
    }

}
