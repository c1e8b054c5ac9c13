package app.branch;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DialogStartRunnableTest {

    @Test
    public void workThatThrowsStillFinishesTheDialog() {
        ProgressDialog dialog = new ProgressDialog(new DialogModel() {
            public boolean hasCancel() { return false; }
            public boolean hasOk() { return false; }
            public String getOkLabel() { return "OK"; }
            public char getOkMnemonic() { return 'o'; }
            public void okPressed() { }
            public void cancelPressed() { }
            public void startWork() { throw new IllegalStateException("work failed"); }
        });
        try {
            new DialogStartRunnable(dialog).run();
        } catch (IllegalStateException expected) {
        }
        assertTrue(dialog.finished);
    }
}
