/*
 * Generates v/mud3.java under a given source root, containing a class mud3 whose static
 * initUndoable3 method registers each listed class name against the name of v.cmk.h. genUndoable3
 * makes the directory if it is absent, opens one writer, and emits header, body and footer in that
 * fixed order before closing the writer in a finally block. Entries pass through a TreeMap ordered
 * by ClassMapWriter3Comparator, so the generated calls follow fully qualified class names.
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

import v.cmk.g;
import v.cmk.h;
import v.cpp.jv;
import v.cqg.a;
import v.cqg.i;
import v.cqg.j;
import v.cqg.k;
import v.cqg.l;
import v.cqg.m;
import v.cqg.n;
import v.cqg.o;
import v.cqg.p;
import v.cqg.r;
import v.cqg.s;
import v.cqg.t;

/**
 * Writes the generated source file v/mud3.java. Its initUndoable3 method
 * registers the names of the listed classes in the class map.
 */
public class mud3c
{

    public static void main( String[] args )
    {
	try
	{
	    new mud3c().genUndoable3( "src" );
	}
	catch( IOException e )
	{
	    e.printStackTrace();
	}
    }

    public void genUndoable3( String aSrcRoot )
    throws IOException
    {
	File dir = new File( aSrcRoot + "/v" );
	if( !dir.exists() )
	    dir.mkdirs();
	File file = new File( aSrcRoot + "/v/mud3.java" );
	// Opening the FileWriter truncates any earlier mud3.java.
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
	Comparator comparator = new ClassMapWriter3Comparator( this );
	// Sorting by full name puts v.cmk.g and v.cpp.jv ahead of every v.cqg class in the output.
	Map map = new TreeMap( comparator );
	map.put( k.class, h.class );
	map.put( v.cqg.b.class, h.class );
	map.put( o.class, h.class );
	map.put( v.cqg.f.class, h.class );
	map.put( a.class, h.class );
	// Written fully qualified because the simple name h already refers to the imported v.cmk.h.
	map.put( v.cqg.h.class, h.class );
	map.put( l.class, h.class );
	map.put( r.class, h.class );
	map.put( i.class, h.class );
	map.put( g.class, h.class );
	map.put( j.class, h.class );
	map.put( v.cqg.e.class, h.class );
	map.put( m.class, h.class );
	map.put( s.class, h.class );
	map.put( n.class, h.class );
	map.put( t.class, h.class );
	// Qualified because the simple name g is taken by the imported v.cmk.g, a different key.
	map.put( v.cqg.g.class, h.class );
	map.put( p.class, h.class );
	map.put( jv.class, h.class );
	aWriter.println( "  public static void initUndoable3(ClassNameRegistry aMap) {" );
	// This loop variable i shadows the imported class i only inside the loop, after i.class was
	// already used above.
	for( Iterator i = map.entrySet().iterator(); i.hasNext(); )
	{
	    Map.Entry entry = ( Map.Entry ) i.next();
	    Class aKey = ( Class ) entry.getKey();
	    Class aValue = ( Class ) entry.getValue();
	    // Each entry becomes a line such as aMap.putClassName("v.cqg.a", "v.cmk.h");
	    aWriter.println( "    aMap.putClassName(\"" + aKey.getName() + "\", \"" + aValue.getName() + "\");" );
	}
	aWriter.println( "  }" );
    }

    private void writeHeader( PrintWriter aWriter )
    {
	aWriter.println( "// THIS IS GENERATED FILE, DO NOT MODIFY" );
	// Combined with println, the \r\n pairs put blank lines after the package and class
	// declarations.
	aWriter.println( "package v;\r\n\r\n" +
		"public class mud3 {\r\n" );
    }

    private void writerFooter( PrintWriter aWriter )
    {
	aWriter.println( "}" );
    }

}
