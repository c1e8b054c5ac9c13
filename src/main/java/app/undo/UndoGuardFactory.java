package app.undo;

/**
 * Hands out the one undo guard of the program.
 */
public class UndoGuardFactory {

	private static final UndoGuard INSTANCE = new UndoGuard();

	public static UndoGuard getInstance() {
		return INSTANCE;
	}
}
