package ark.refactor;

import app.core.FileSpec;

/**
 * The files the IDE integration synchronizes: the Java sources of the project.
 */
class CommandProcessor2 extends FileSpec {

	CommandProcessor2() {
		super(null, null, new String[] { "java" });
	}
}
