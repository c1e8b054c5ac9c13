/*
 * Background job for the connection test. It checks each of the listener's servers in order,
 * writes each outcome into the shared result array by index, then sets done[0] and wakes the
 * thread waiting on this object.
 */
package app.selector;

class ConnectionTester implements Runnable {
    final boolean[] result;
    final boolean[] done;
    final TestConnectionListener listener;

    ConnectionTester(TestConnectionListener listener, boolean[] result, boolean[] done) {
        this.listener = listener;
        this.result = result;
        this.done = done;
    }

    public void run() {
        for (int i = 0, length = listener.servers.length; i < length; i++) {
            result[i] = listener.owner.checkServer(listener.servers[i]);
        }
        // The flag is set before notifyAll, so a waiter that takes the lock late sees it and skips
        // wait.
        done[0] = true;
        try { synchronized (this) { this.notifyAll(); } } catch (Exception e) {}
    }
}
