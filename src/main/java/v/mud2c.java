/*
 * Generates the Java source v/mud2.java under a given root: a class mud2 whose static
 * initUndoable2 method makes one putClassName call on a ClassNameRegistry per listed class,
 * pairing that class's name with the name of h. genUndoable2 creates the directory if needed, then
 * writes header, body and footer in that order through one PrintWriter and closes it even when
 * writing fails. The body sorts its entries with ClassMapWriter2Comparator, so the output follows
 * class names, not insertion order.
 */
package v;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import v.cmk.c;
import v.cmk.h;
import v.cmk.i;
import v.cmk.l;
import v.cmk.n;
import v.cni.a;

/**
 * Writes the generated source file v/mud2.java. Its initUndoable2 method
 * registers the names of the listed classes in the class map.
 */
public class mud2c
{
  public static void main( String[] args )
  {
    try
    {
      // The relative root resolves against the working directory, so the file lands in src/v
      // there.
      new mud2c().genUndoable2( "src" );
    }
    catch( IOException e )
    {
      e.printStackTrace();
    }
  }

  public void genUndoable2( String aSrcRoot )
          throws IOException
  {
    File dir = new File( aSrcRoot + "/v" );
    if( !dir.exists() )
      dir.mkdirs();
    File file = new File( aSrcRoot + "/v/mud2.java" );
    // FileWriter replaces any existing mud2.java rather than appending.
    PrintWriter writer = new PrintWriter( new FileWriter( file ) );
    try
    {
      writeHeader( writer );
      writeBody( writer );
      writerFooter( writer );
    }
    finally
    {
      writer.close();
    }
  }

  private void writeBody( PrintWriter aWriter )
  {
    // entries are sorted by class name
    Comparator comparator = new ClassMapWriter2Comparator( this );
    // Keys are Class objects; putting the same class twice would leave one entry.
    Map map = new TreeMap( comparator );
    map.put( v.cmk.f.class, h.class );
    map.put( c.class, h.class );
    map.put( l.class, h.class );
    map.put( v.cmk.d.class, h.class );
    map.put( i.class, h.class );
    map.put( n.class, h.class );
    map.put( v.cnq.b.class, h.class );
    map.put( v.cnq.c.class, h.class );
    map.put( v.cnq.d.class, h.class );
    map.put( v.cni.c.class, h.class );
    map.put( v.cni.d.class, h.class );
    map.put( a.class, h.class );
    map.put( v.cni.b.class, h.class );
    aWriter.println( "  public static void initUndoable2(ClassNameRegistry aMap) {" );
    for( Iterator i = map.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = ( Map.Entry ) i.next();
      Class aKey = ( Class ) entry.getKey();
      Class aValue = ( Class ) entry.getValue();
      // For key v.cmk.c this prints aMap.putClassName("v.cmk.c", "v.cmk.h"); with the quotes
      // escaped for the generated source.
      aWriter.println( "    aMap.putClassName(\"" + aKey.getName() + "\", \"" + aValue.getName() + "\");" );
    }
    aWriter.println( "  }" );
  }

  private void writeHeader( PrintWriter aWriter )
  {
    aWriter.println( "// THIS IS GENERATED FILE, DO NOT MODIFY" );
    // The embedded \r\n pairs plus println's own separator leave blank lines after the package and
    // class lines.
    aWriter.println( "package v;\r\n\r\n" +
            "public class mud2 {\r\n" );
  }

  private void writerFooter( PrintWriter aWriter )
  {
    // Closes the class mud2 opened in writeHeader.
    aWriter.println( "}" );
  }

}
