/*
 * Writes ejb-build.properties with a single srcdir=src line, which the generated EJB build file
 * loads to set its source directory. A failed write is logged and the target File is still
 * returned.
 */
package deploy.ant;

import java.io.File;
import java.io.FileWriter;

import app.util.Logger;

/**
 * Writes the properties file read by the generated EJB build file.
 */
public class BuildPropertiesWriter implements BuildFile {

	public String buildContent() {
		return new StringBuffer().append( "srcdir=src" ).toString();
	}

	public File writeFile( File targetDir ) {
		File result = null;
		try {
			result = new File( targetDir, "ejb-build.properties" );
			FileWriter w = new FileWriter( result );
			try {
				w.write( buildContent() );
				w.flush();
			} finally {
				w.close();
			}
		} catch( Exception ex ) {
			Logger.logException( ex );
		}
		return result;
	}

}
