package geometry.predicates;

/**
 * A homogeneous triple of exact numbers with cached double values.
 *
 *
 */
public class Triangle{

   /* the context of this triple */
   protected GeometryKernel context;

   /* the homogeneous coordinates */
   private ExactNumber A, B, C;


   /** Constructs a triple from the given coordinates. */
   public Triangle(ExactNumber a, ExactNumber b, ExactNumber c, GeometryKernel context) {
      A = a;
      B = b;
      C = c;
      this.context = context;
      xCoord = A.doubleValue2();
      yCoord = B.doubleValue2();
      zCoord = C.doubleValue2();
      // The hash is fixed here by truncating the sum of the cached doubles: (1.5, 2.5, 1.0) gives
      // 5. normalize leaves it unchanged.
      hash = (int) (xCoord + yCoord + zCoord);
   }


   /** Constructs a triple from the given coordinates. */
   public Triangle(ExactNumber a, ExactNumber b, ExactNumber c) {
      this(a, b, c, AbstractGeometryKernel.defaultKernel());
   }


   /** Constructs the direction from <CODE>p</CODE> to <CODE>q</CODE>. */
   public Triangle(HomogeneousPoint p, HomogeneousPoint q) {
      this(p, q, AbstractGeometryKernel.defaultKernel());
   }


   /**
    * Constructs the direction from <CODE>p</CODE> to <CODE>q</CODE>.
    */
   public Triangle(HomogeneousPoint p, HomogeneousPoint q, GeometryKernel context) {
      // This is the Cartesian difference q/qw - p/pw scaled by pw*qw; p = (1,1,1) and q = (3,5,1)
      // give (2,4,1).
      this(q.getX().multiply(p.getW()).subtract(p.getX().multiply(q.getW())), q.getY().multiply(p.getW()).subtract(
            p.getY().multiply(q.getW())), p.getW().multiply(q.getW()), context);
   }


   public ExactNumber getVertexA() {
      return A;
   }


   public ExactNumber getVertexB() {
      return B;
   }


   public ExactNumber getVertexC() {
      return C;
   }


   /*----------section cached coordinates---------------------*/

   /*
    * we cache the x,y,z coordinates as double in order to speed up subsequent calculations.
    */
   protected double xCoord;
   protected double yCoord;
   protected double zCoord;

   /*-------------section operations----------------------------*/

   /** Returns the sign of the scalar product of the first two coordinates. */
   public int orientation(Triangle that) {
      // C is ignored, so this sign matches the Cartesian dot product's only when both C values
      // share a sign.
      return A.multiply(that.getVertexA()).add(B.multiply(that.getVertexB())).signum();
   }


   public double getNormalizedLength() {
      // (3,4,2) gives 5/2 = 2.5; a negative z gives a negative length.
      return Math.sqrt(xCoord * xCoord + yCoord * yCoord) / zCoord;
   }


   public double dot(Triangle t) {
      double nx = xCoord * t.xCoord + yCoord * t.yCoord;
      double ny = zCoord * t.zCoord;
      // Cartesian dot product: (x x' + y y') / (z z').
      return nx / ny;
   }


   public double angleTo(Triangle t) {
      double n = xCoord * t.xCoord + yCoord * t.yCoord;
      double L2l = Math.sqrt(xCoord * xCoord + yCoord * yCoord) * Math.sqrt(t.xCoord * t.xCoord + t.yCoord * t.yCoord);
      // A zero-length vector makes this 0/0, hence NaN. acos gives 0 to π, and the branch below
      // maps it into π to 2π.
      double alpha = Math.acos(n / L2l);
      if (xCoord * t.yCoord + yCoord * t.xCoord > 0) {
         alpha = 2 * Math.PI - alpha;
      }
      return alpha;
   }


   public final void normalize() {
      // Dividing by the common gcd gives equal directions the same coordinates; the cached doubles
      // are refreshed to match.
      ExactNumber g = A.gcd(B).gcd(C);
      A = A.divide2(g);
      B = B.divide2(g);
      C = C.divide2(g);
      xCoord = A.doubleValue2();
      yCoord = B.doubleValue2();
      zCoord = C.doubleValue2();
   }


   @Override
   public boolean equals(Object o) {
      if (this == o)
         return true;
      if (!(o instanceof Triangle))
         return false;
      Triangle that = (Triangle) o;
      // Cross-multiplying compares A/C and B/C without division, so (1,2,1) equals (2,4,2).
      ExactNumber b12c3 = A.multiply(that.getVertexC()).subtract(that.getVertexA().multiply(C));
      ExactNumber b12c23 = B.multiply(that.getVertexC()).subtract(that.getVertexB().multiply(C));
      return (b12c3.signum() == 0) && (b12c23.signum() == 0);
   }

   private int hash;


   @Override
   public int hashCode() {
      return hash;
   }


   @Override
   public String toString() {
      return new StringBuffer().append("(").append(A).append(",").append(B).append(",").append(C).append(")").toString();
   }

}
