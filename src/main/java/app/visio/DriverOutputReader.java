package app.visio;

import java.io.InputStream;

/** This thread executes while the Visio driver is running.  It polls the
    driver's output and hands each message to the converter. */
class DriverOutputReader extends Thread {
    final VisioConverter converter;

    DriverOutputReader(VisioConverter converter) {
        super();
        this.converter = converter;
    }
                
    /**
     * Polls every POLL_INTERVAL_MILLIS and treats whatever bytes are available as one message.
     * Several driver lines may arrive in one read, or one line may be split across reads.
     */
    public void run() {
        try {
            InputStream in = converter.process.getInputStream();
            while (converter.isRunning) {
                Thread.sleep(VisioConverter.POLL_INTERVAL_MILLIS);
                if(in.available() > 0) {
                    byte[] bytes = new byte[in.available()];
                    in.read(bytes);
                    String message = new String(bytes);
                    converter.handleMessage(message);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
