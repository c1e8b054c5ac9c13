/*
 * Static tests of single bits in an int flag word, each true when its mask bit is set; isEnum and
 * isEnumFlag test the same bit.
 */
package v.events;

import app.model3.SyncStateConstants;

public class ModifierFlags implements SyncStateConstants {
	
	public static boolean isSynthetic(int flags) {
		// Example: flags 0x5000 sets bits 0x1000 and 0x4000, so isSynthetic and isEnum return true
		// and isAnnotation returns false.
		return((flags & 0x1000) != 0);
	}
	
	public static boolean isAnnotation(int flags) {
		return((flags & 0x2000) != 0);
	}
	
	public static boolean isEnum(int flags) {
		return((flags & 0x4000) != 0);
	}
	
	public static boolean isEnumFlag(int flags) {
		return((flags & 0x4000) != 0);
	}
	
	public static boolean isMandated(int flags) {
		return((flags & 0x8000) != 0);
	}
	
	public static boolean isModule(int flags) {
		return((flags & 0x10000) != 0);
	}
	
	public static boolean isVarargsFlag(int flags) {
		return((flags & 0x20000) != 0);
	}
}
