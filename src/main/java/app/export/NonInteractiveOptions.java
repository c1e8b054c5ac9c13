package app.export;

import app.publish.Checkable;

/**
 * Publish options whose check always returns false, so the publisher keeps
 * showing its prompts and messages.
 */
public class NonInteractiveOptions implements Checkable {
    /**
     * isInteractive() returning false is what lets the publisher show its dialogs and messages.
     */
    public boolean isInteractive() {
        return false;
    }
}
