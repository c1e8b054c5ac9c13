package app.arm;

/**
 * Debug Assist for this module
 */
public class DebugLog {
	
	// switch for all debug print log
	private static boolean enabled = true;
	/**
	 * @param clazz
	 *            the declared class of object will be printed.
	 */
	public static void debugPrint(Class clazz, Object object) {
		// This switch is set on in code, so output is always printed unless it is changed here.
		if(enabled == false){
			return;
		}
		if (clazz == null || object == null) {
			return;
		}
		System.out.println("TestBug------------"
				+ clazz.getName() + "[" + object.toString()+"]");
	}
}
