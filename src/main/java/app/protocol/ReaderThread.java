package app.protocol;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.util.Logger;

/**
 * Reads lines until the stream ends and passes each one to the connection.
 */
class ReaderThread extends Thread {
  volatile boolean running = true;
  final Connection2 connection;

  ReaderThread(Connection2 connection) {
    this.connection = connection;
  }

  public void run() {
    try {
      InputStream in = connection.socket.getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(in));
      String line = "";
      // The loop ends when stopRunning is called, at end of stream, or on an exception.
      while (running && (line = reader.readLine()) != null) {
        if (!running) {
          break;
        }
        connection.dispatch(line);
        // Pauses 10 ms after each line, which limits throughput to about 100 lines a second.
        sleep(10);
      }
    } catch (Exception e) {
      Logger.error(e);
      // Any read or dispatch failure ends this reader.
    }
  }

  public void stopRunning() {
    running = false;
  }
}
