/*
 * Receives promptOpen's outcome as one of the three option constants and may supply an extra line
 * for its question.
 */
package app.debug2;

public abstract class OpenProjectCallback {

    public static final int OPEN_CURRENT = 1;
    public static final int OPEN_PROJECT = 2;
    public static final int OPEN_NEW_CLIENT = 3;

    public abstract void onOptionChosen(int option);

    public String getDetail() {
        return null;
    }
}
