/*
 * An input stream fed with whole messages, each stored with a newline added. read waits on the
 * lock until text arrives. After an append, reads return the buffered characters without waiting.
 * When the buffer runs empty, read returns -1 once and resets, so the next read waits again.
 */
package app.connect;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

class ConsoleInputStream extends InputStream {
    private final StringBuffer buffer = new StringBuffer();
    private final Object lock = new Object();

    public void append(String msg) {
        buffer.append(msg).append("\n");
        closed = true;
        synchronized (lock) { lock.notifyAll(); }
    }

    @Override
    public int read(byte[] bytes, int off, int len) throws IOException {
        return super.read(bytes, off, len);
    }

    private boolean closed = false;
    @Override
    public int read() throws IOException {
        if(!closed) {
            synchronized(lock) {
                while(buffer.length() == 0) {
                    try { lock.wait(); } catch (InterruptedException ex) { Thread.currentThread().interrupt(); throw new InterruptedIOException(); }
                }
            }
        }
        else {
            if(buffer.length() == 0) {
                closed = false;
                return -1;
            }
        }

        // Removing the first character means each one is read once, in order.
        char c = buffer.charAt(0);
        buffer.deleteCharAt(0);
        return c;
    }
}
