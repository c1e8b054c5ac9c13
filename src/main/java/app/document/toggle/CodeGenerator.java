package app.document.toggle;

/**
 * The five switches the IDE integration sets on the code generation of the open model (the fifth:
 * the model is one of a programming language whose code is kept in sync).
 */
public class CodeGenerator {

	private static boolean firstToggle;
	private static boolean secondToggle;
	private static boolean thirdToggle;
	private static boolean fourthToggle;
	private static boolean fifthToggle;

	private CodeGenerator() {
	}

	public static void setFirstToggle(boolean b) {
		firstToggle = b;
	}

	public static void setSecondToggle(boolean b) {
		secondToggle = b;
	}

	public static void setThirdToggle(boolean b) {
		thirdToggle = b;
	}

	public static void setFourthToggle(boolean b) {
		fourthToggle = b;
	}

	public static void setFifthToggle(boolean b) {
		fifthToggle = b;
	}

	/** Whether the open model's code is kept in sync (the fifth switch), so code can be updated. */
	public static boolean isAvailable() {
		return fifthToggle;
	}

	public static boolean canUpdateCode() {
		return isAvailable();
	}
}
