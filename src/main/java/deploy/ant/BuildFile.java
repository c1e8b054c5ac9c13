package deploy.ant;

import java.io.File;

/**
 * A generated file that can build its content and write itself to a directory.
 */
public interface BuildFile {

	/**
	 * Generates the content of the file.
	 */
	public String buildContent();

	/**
	 * Writes the file.
	 * @param targetDir The directory containing the build file.
	 * @return The target file.
	 */
	public File writeFile( File targetDir );

}
