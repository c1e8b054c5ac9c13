package app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.model.ErrorMessage;

public class MessageBusTest {

    private final MessageBus bus = MessageBus.getInstance();
    private final List<Object> received = new ArrayList<Object>();
    private final MessageBus.Listener listener = received::add;

    @Before
    public void listen() {
        bus.addListener(listener);
    }

    @After
    public void stopListening() {
        bus.removeListener(listener);
        bus.clear();
        bus.resume();
    }

    @Test
    public void postedMessagesReachTheListenerInOrder() {
        ErrorMessage error = new ErrorMessage();
        error.setMessage("Table has no primary key");
        bus.post(error);
        bus.publish("second");
        bus.send("third");
        bus.addMessage("fourth");
        assertEquals(Arrays.<Object>asList(error, "second", "third", "fourth"), received);
    }

    @Test
    public void suspendedBusHoldsMessagesUntilResumeThenDeliversThemInOrder() {
        bus.suspend();
        bus.post("first");
        bus.post("second");
        assertTrue(received.isEmpty());
        assertTrue(bus.hasPending());
        assertTrue(bus.hasPendingMessages());
        bus.resume();
        assertEquals(Arrays.<Object>asList("first", "second"), received);
        assertFalse(bus.hasPending());
        bus.post("after");
        assertEquals("after", received.get(2));
    }

    @Test
    public void clearDropsPendingMessages() {
        bus.suspend();
        bus.post("dropped");
        bus.clear();
        assertFalse(bus.hasPending());
        bus.resume();
        assertTrue(received.isEmpty());
    }

    @Test
    public void removedListenerReceivesNothing() {
        bus.removeListener(listener);
        bus.post("unseen");
        assertTrue(received.isEmpty());
    }
}
