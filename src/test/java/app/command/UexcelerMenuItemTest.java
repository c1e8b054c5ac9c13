package app.command;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import command.Session;

public class UexcelerMenuItemTest {

    private static final class Replies extends Session {
        String id;

        Replies() {
            super(null);
        }

        @Override
        public void sendResponse(String value, String msg) {
            id = value;
        }
    }

    /** A run request for an action id the menu tree does not hold is still answered. */
    @Test
    public void unknownActionIdIsAnswered() {
        Replies session = new Replies();
        new UexcelerMenuItem().execute(session, "cmd.file.open", "5");
        assertEquals("5", session.id);
    }
}
