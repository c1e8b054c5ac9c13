package deploy.ant;

import java.io.File;

import app.util.Logger;
import app.xml.XmlDocument2;

/**
 * Base class for generated XML files written through an XML document.
 */
public abstract class AbstractBuildFile implements BuildFile {

	/**
	 * Gets the name of the file (without the directory).
	 */
	public abstract String fileName();

	/**
	 * @see deploy.ant.BuildFile#writeFile(java.io.File)
	 */
	public File writeFile( File targetDir ) {
		// Stays null only if the file path itself cannot be built; otherwise the path is returned
		// even when the write failed.
		File result = null;
		try {
			result = new File( targetDir, fileName() );
			XmlDocument2 xml = new XmlDocument2();
			xml.setFormatted( true );
			// The content is parsed here so the saved file comes out formatted; text that is not
			// well-formed XML throws and is only logged.
			xml.parse( buildContent() );
			xml.save( result, true );
		} catch( Exception ex ) {
			Logger.logException( ex );
		}
		return result;
	}

}
