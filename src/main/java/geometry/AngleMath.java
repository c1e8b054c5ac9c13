package geometry;

//  Angles are kept in the range [0, 2*PI).

public class AngleMath
{
    public static double addAngles( double a1, double a2 )
    {
        double result                       =   a1 + a2;

        // One correction each way: 3*PI/2 + PI gives PI/2; sums outside (-2*PI, 4*PI) stay out of
        // range.
        if( result >=  2 * Math.PI ) result -=  2 * Math.PI;
        if( result <    0          ) result +=  2 * Math.PI;

        return result;
    }

}
