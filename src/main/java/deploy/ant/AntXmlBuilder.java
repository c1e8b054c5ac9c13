/*
 * Accumulates Ant build file text in one buffer, one element per line, indented by a tab for each
 * open level. depth counts the open elements: each start method writes its tag at the current
 * depth and then raises it, and each matching end method lowers it before writing the closing tag,
 * so every start must be paired with its end in nesting order. Single-line helpers write
 * self-closing tags at the current depth and leave it unchanged. Subclasses call the helpers in
 * document order and read the result with getXml.
 */
package deploy.ant;

/**
 * Builds the text of an Ant build file with indented elements.
 */
public abstract class AntXmlBuilder {

	private static final String INDENT = "\t";

	/**
	 * Taken from the running platform, so the generated file uses the line ends of the machine it
	 * is generated on.
	 */
	private static final String LINE_SEPARATOR = System.getProperty( "line.separator" );

	protected StringBuffer buffer;

	protected int depth = 0;

	protected AntXmlBuilder() {
		super();
		buffer = new StringBuffer();
	}

	protected void indent() {
		for( int z = 0; z < depth; z++ ) {
			buffer.append( INDENT );
		}
	}

	protected void newline() {
		buffer.append( LINE_SEPARATOR );
	}

	protected void startProject( String name, String deflt ) {
		indent();
		// Starts the outermost level: called at depth 0, it leaves depth at 1 for the properties
		// and targets.
		buffer.append( "<project name=\"" ).append( name ).append( "\" default=\"" ).append( deflt ).append( "\">" );
		newline();
		depth++;
	}

	protected void endProject() {
		closeElement( "project" );
	}

	protected void addPropertyFile( String file ) {
		indent();
		buffer.append( "<property file=\"" ).append( file ).append( "\" />" );
		newline();
	}

	protected void addPropertyLocation( String name, String location ) {
		indent();
		buffer.append( "<property name=\"" ).append( name ).append( "\" location=\"" ).append( location ).append( "\" />" );
		newline();
	}

	protected void addPropertyValue( String name, String value ) {
		indent();
		buffer.append( "<property name=\"" ).append( name ).append( "\" value=\"" ).append( value ).append( "\" />" );
		newline();
	}

	protected void startTarget( String name, String depends ) {
		indent();
		buffer.append( "<target name=\"" ).append( name ).append( "\"" );
		// A null or empty depends list leaves out the attribute entirely.
		if( depends != null && depends.length() > 0 ) {
			buffer.append( " depends=\"" ).append( depends ).append( "\"" );
		}
		buffer.append( ">" );
		newline();
		depth++;
	}

	protected void endTarget() {
		closeElement( "target" );
		// The extra line break leaves a blank line after each target.
		newline();
	}

	protected void addFileSet( String directory, String[] includes, String[] excludes ) {
		indent();
		buffer.append( "<fileset dir=\"" ).append( directory ).append( "\">" );
		newline();
		// Raised only for the include and exclude children and lowered again before the closing
		// tag, so the call leaves depth as it found it.
		depth++;
		//Includes.
		if( includes != null ) {
			for( int z = 0; z < includes.length; z++ ) {
				indent();
				buffer.append( "<include name=\"" ).append( includes[z] ).append( "\" />" );
				newline();
			}
		}
		//Excludes.
		if( excludes != null ) {
			for( int z = 0; z < excludes.length; z++ ) {
				indent();
				buffer.append( "<exclude name=\"" ).append( excludes[z] ).append( "\" />" );
				newline();
			}
		}
		//Close element.
		depth--;
		indent();
		buffer.append( "</fileset>" );
		newline();
	}

	protected void addZipFileSet( String directory, String prefix, String includes ) {
		indent();
		buffer.append( "<zipfileset dir=\"" ).append( directory ).append( "\" prefix=\"" ).append( prefix ).append( "\"" );
		if( includes != null ) {
			buffer.append( " includes=\"" ).append( includes ).append( "\"" );
		}
		buffer.append( ">" );
		// Open and close tags share one indent and depth is never raised, because this element is
		// written with no children.
		newline();
		indent();
		buffer.append( "</zipfileset>" );
		newline();
	}

	protected void addMkdir( String directory ) {
		indent();
		buffer.append( "<mkdir dir=\"" ).append( directory ).append( "\" />" );
		newline();
	}

	protected void addDeleteDir( String directory ) {
		indent();
		buffer.append( "<delete dir=\"" ).append( directory ).append( "\" />" );
		newline();
	}

	protected void addDeleteFile( String file ) {
		indent();
		buffer.append( "<delete file=\"" ).append( file ).append( "\" />" );
		newline();
	}

	protected void addJavac( String srcdir, String destdir, String classpath ) {
		indent();
		buffer.append( "<javac srcdir=\"" ).append( srcdir ).append( "\" destdir=\"" ).append( destdir ).append( "\" source=\"1.3\" target=\"1.2\">" );
		newline();
		// The javac element stays open after this call with its classpath child written; endJavac
		// must close it.
		depth++;
		indent();
		buffer.append( "<classpath location=\"" ).append( classpath ).append( "\" />" );
		newline();
	}

	protected void endJavac() {
		closeElement( "javac" );
	}

	protected void startCopy( String todir ) {
		indent();
		buffer.append( "<copy todir=\"" ).append( todir ).append( "\">" );
		newline();
		depth++;
	}

	protected void endCopy() {
		closeElement( "copy" );
	}

	protected void addCopyFile( String todir, String file ) {
		indent();
		buffer.append( "<copy todir=\"" ).append( todir ).append( "\" file=\"" ).append( file ).append( "\" />" );
		newline();
	}

	protected void startJar( String destfile ) {
		indent();
		buffer.append( "<jar destfile=\"" ).append( destfile ).append( "\">" );
		newline();
		depth++;
	}

	protected void endJar() {
		closeElement( "jar" );
	}

	public String getXml() {
		return buffer.toString();
	}

	private void closeElement( String element ) {
		// Depth drops before indenting so the closing tag lines up with its opening tag. Example:
		// a target opened at depth 1 raised depth to 2, so its close returns to 1 and gets one
		// tab.
		depth--;
		indent();
		buffer.append( "</" ).append( element ).append( ">" );
		newline();
	}

}
