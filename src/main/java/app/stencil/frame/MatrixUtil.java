package app.stencil.frame;

/**
 * Matrix manipulation utility.
 */
public class MatrixUtil {	
    
	/**
	 * 
	 * @param aMatrix The first matrix.
	 * 		  bMatrix The second matrix.
	 * 
	 * @return The multiplication of matrix a and matrix b.
	 */
	public static double[][] multiply(double[][] aMatrix, double[][] bMatrix) {
		
		// Requires a's column count to equal b's row count; b must have at least one row.
		int                 rows = aMatrix.length ;
		int          columns = bMatrix[0].length ;
		double[][]    product = new double [rows][columns];
		for (int r = 0; r < rows; r ++) {
		   for (int c = 0; c < columns; c ++) {
		      product[r][c] = 0 ;
		      for (int k = 0; k < aMatrix[r].length; k ++) {
		         // Example: 1 by 2 [1,2] times 2 by 1 [3;4] gives 1*3+2*4 = 11.
		         product[r][c] += aMatrix[r][k] * bMatrix[k][c];
		      }
		   }
		}
		return product;
	}
	
	
	/**
	 * 
	 * @param m The matrix.
	 * 
	 * @return The transpose of the matrix.
	 */
	public static double[][] transpose(double m[][]) {
		
		int row = m.length;
		// Throws on an empty matrix because row 0 is read.
		int col = m[0].length;
		double[][] mt = new double[col][row];
	
		for (int r = 0; r < row; r++) {
		   for (int c = 0; c < col; c++) {
		      mt[c][r] = m[r][c];
		   }
		}
		return mt;
	}
	
	/**
	 * 
	 * @param a The matrix.
	 * 
	 * @return The inversion of the matrix.
	 */
	public static double[][] invert(double[][] a) {
		
	// Invert the maxtrix [A] using Gaussian elimination
	
	int n = a.length ;
	double x[][] = new double [n][n] ;
	
	// Non-square input returns null.
	if (n != a[0].length)
	{
	   return null ;
	}
	
	// Create the augumented matrix M
	int columnSize = 2 * n ;
	// The extra row n is scratch space for the normalized pivot row.
	double[][] m = new double [n+1][columnSize] ;
	for (int r = 0; r < n; r ++)
	{
	   for (int c = 0; c < n; c ++)
	   {
	      m [r][c] = a[r][c] ;
	      if (r == c)
	      {
	         // The right half starts as the identity, [A | I].
	         m[r][c+n] = 1 ;
	      }
	      else
	      {
	         m[r][c+n] = 0 ;
	      }
	   }
	}
	
	// Do Gauss elimination
	for (int k = 0; k < n; k ++)
	{
	   for (int c = k + 1; c < columnSize; c ++)
	   {
	      // Divides by m[0][k]; a zero there gives infinite or NaN entries and no exception.
	      m [n][c] = m [0][c] / m[0][k] ;
	   }
	   
	   // Shifts the rows up one position while eliminating column k, so the normalized row ends up
	   // last.
	   for (int r = 0; r < n - 1; r ++)
	   {
	      for (int c = k + 1; c < columnSize; c ++)
	      {
	         m[r][c] = m[r + 1][c] - m[r + 1][k] * m[n][c] ;
	      }
	   }
	   
	   for (int c = k + 1; c < columnSize; c ++)
	   {
	      m[n-1][c] = m[n][c] ;
	   }
	}
	
	// Move the inversion to a separated result matrix
	for (int r = 0; r < n; r ++)
	{
	   for (int c = 0; c < n; c ++)
	   {
	      // After n passes the right half holds the result.
	      x[r][c] = m[r][c+n] ;
	   }
	}
	
	return x ;
	} 
	
	
	/**
	 * Prints the matrix row by row.
	 * 
	 * @param a The matrix.
	 */
	public static void print(double[][] a) {
		
		for (int r = 0; r < a.length; r ++) {
		   // Each row must have at least one element.
		   System.out.print(a [r][0]) ;
		
		   for (int c = 1; c < a[r].length; c ++) {
		      System.out.print("," + a [r][c]) ;
		   }
		
		   System.out.println() ;
		}
	}
}
