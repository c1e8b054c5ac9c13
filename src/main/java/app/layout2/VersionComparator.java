/*
 * Orders ParamSpec objects by their names, read as dot-separated versions, comparing parts at the
 * same position in turn and stopping at the first pair that differs. A part is compared by the
 * integer left after trailing non-digits are cut off, then by that cut-off suffix. If all shared
 * parts tie, the name with fewer parts comes first.
 */
package app.layout2;

import java.util.Comparator;

import app.diagram.spec.ParamSpec;

public class VersionComparator implements Comparator {

   public int compare( Object v1, Object v2 ) {
      ParamSpec vs1 = (ParamSpec)v1;
      ParamSpec vs2 = (ParamSpec)v2;
      String version1 = vs1.getName();
      String version2 = vs2.getName();
      
      String[] versions1 = version1.split( "\\." );
      String[] versions2 = version2.split( "\\." );
      
      int length = Math.min( versions1.length, versions2.length );
      for ( int i = 0; i < length; i++ ) {
         String digit1 = versions1[ i ];
         // Cuts trailing non-digits, so "10rc" becomes "10" and "beta" loses every character.
         while ( digit1.length() > 0 && !Character.isDigit( digit1.charAt( digit1.length() - 1 ) ) ) {
            digit1 = digit1.substring( 0, digit1.length() - 1 );
         }
         String digit2 = versions2[ i ];
         while ( digit2.length() > 0 && !Character.isDigit( digit2.charAt( digit2.length() - 1 ) ) ) {
            digit2 = digit2.substring( 0, digit2.length() - 1 );
         }
         try {
            // A part that has no digits left, or non-digits in front, fails to parse; it sorts
            // after any numeric part and is compared as plain text against another such part.
            int i1 = Integer.parseInt( digit1 );
            int i2 = Integer.parseInt( digit2 );
            // Numeric order, not text order: "1.10" sorts after "1.9" because 10 > 9.
            if ( i1 < i2 ) {
               return -1;
            }
            else if ( i1 > i2 ) {
               return +1;
            }
            else {
               // Same number: a part with a trailing suffix sorts after one without
               if ( versions1[ i ].length() > digit1.length() && versions2[ i ].length() == digit2.length() ) {
                  return 1;
               }
               else if ( versions1[ i ].length() == digit1.length() && versions2[ i ].length() > digit2.length() ) {
                  return -1;
               }
               else if ( versions1[ i ].length() > digit1.length() && versions2[ i ].length() > digit2.length() ) {
                  return versions1[ i ].substring( digit1.length() ).compareTo( versions2[ i ].substring( digit2.length() ) );
               }
            }
         } catch ( NumberFormatException e ) {
            // Both parts are parsed again because either one may have thrown.
            boolean n1 = isNumber( digit1 );
            boolean n2 = isNumber( digit2 );
            if ( n1 != n2 ) {
               return n1 ? -1 : 1;
            }
            // Compares the whole parts, suffix included; equal parts move on to the next position.
            int compare = versions1[ i ].compareTo( versions2[ i ] );
            if ( compare == 0 ) {
               continue;
            }
            else {
               return compare;
            }
         }
      }
      // All shared parts tie, so the part count decides: "1.2" sorts before "1.2.0".
      if ( versions1.length < versions2.length ) {
         return -1;
      }
      else if ( versions1.length > versions2.length ) {
         return 1;
      }
      else {
         return 0;
      }
   }

   /**
    * True exactly when Integer.parseInt accepts the text, so a signed value counts while an
    * out-of-range number such as 99999999999 does not.
    */
   private static boolean isNumber( String s ) {
      try {
         Integer.parseInt( s );
         return true;
      } catch ( NumberFormatException e ) {
         return false;
      }
   }
}
