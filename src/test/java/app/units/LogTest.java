package app.units;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/** A logger named by the "logger" property that can't be loaded falls back to the default one. */
public class LogTest {

    @Test
    public void anUnknownLoggerClassFallsBackToTheDefaultLoggerOfTheClass() {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger.getLogger(Log.class.getName()).addHandler(handler);
        Logger.getLogger(LogTest.class.getName()).addHandler(handler);
        System.setProperty("logger", "no.such.Logger");
        try {
            Log log = Log.getLogger(LogTest.class);
            log.warn("low on memory");
        } finally {
            System.clearProperty("logger");
            Logger.getLogger(Log.class.getName()).removeHandler(handler);
            Logger.getLogger(LogTest.class.getName()).removeHandler(handler);
        }

        assertEquals(2, records.size());
        assertEquals(Level.SEVERE, records.get(0).getLevel());
        assertEquals("Could not instantiate logger no.such.Logger using default", records.get(0).getMessage());
        assertEquals(LogTest.class.getName(), records.get(1).getLoggerName());
        assertEquals(Level.WARNING, records.get(1).getLevel());
    }
}
