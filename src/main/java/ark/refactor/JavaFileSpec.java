package ark.refactor;

import app.core.FileSpec;

/**
 * The files the IDE integration synchronizes: the Java sources of the project.
 */
class JavaFileSpec extends FileSpec {

	JavaFileSpec() {
		super(null, null, new String[] { "java" });
	}
}
