/*
 * Static front for five boolean toggles, each setter passing its value on unchanged to the setter
 * of the same name on CodeGenerator; the private constructor stops instances.
 */
package app.document.toggle;

public class ViewToggles {

	private ViewToggles() {
	}

	public static void setFirstToggle(boolean b) {
		CodeGenerator.setFirstToggle(b);
	}

	public static void setSecondToggle(boolean b) {
		CodeGenerator.setSecondToggle(b);
	}

	public static void setThirdToggle(boolean b) {
		CodeGenerator.setThirdToggle(b);
	}

	public static void setFourthToggle(boolean b) {
		CodeGenerator.setFourthToggle(b);
	}

	public static void setFifthToggle(boolean b) {
		CodeGenerator.setFifthToggle(b);
	}

}
