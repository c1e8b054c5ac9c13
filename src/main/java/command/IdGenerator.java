/*
 * Hands out command ids "J_0", "J_1" and so on from a static counter.
 */
package command;

public class IdGenerator {
	
	private static int counter = 0;
	
	public static String nextId() {
		return "J_" + (counter++);
	}

	private IdGenerator() {
		super();
	}

}
