package v.docsync;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import app.util.Logger;

/**
 * Feeds every incoming line to the owner, one after another, pausing 10 ms between lines.
 */
class ReaderThread extends Thread {

    volatile boolean running = true;

    final DocumentReceiver owner;

    ReaderThread(DocumentReceiver owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                new InputStreamReader(owner.base.getSocket().getInputStream()));

            String line = "";
            // The loop ends when stopReading is called, at end of stream, or on an exception.
            while(running && (line = reader.readLine()) != null) {
                owner.handleLine(line);
                sleep(10);
            }
        }
        catch (Exception ex) {
            Logger.logError(ex);
			// Any read or parse error ends this reader.
			return;
        }
    }

    public void stopReading() {
        running = false;
    }
}
