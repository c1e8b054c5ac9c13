package ark.refactor;

/**
 * The synchronizers that write a model's classes, fields and methods into the IDE's code; they
 * share this helper for the imports they add.
 */
public class Synchronizers extends ImportHelper {

	private final ClassRefactorer classRefactorer = new ClassRefactorer(this);
	private final FieldRefactorer fieldRefactorer = new FieldRefactorer(this);
	private final MethodSynchronizer methodSynchronizer = new MethodSynchronizer(this);

	public ClassRefactorer getClassRefactorer() {
		return classRefactorer;
	}

	public FieldRefactorer getFieldRefactorer() {
		return fieldRefactorer;
	}

	public MethodSynchronizer getMethodSynchronizer() {
		return methodSynchronizer;
	}
}
