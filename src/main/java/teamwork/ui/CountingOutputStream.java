/*
 * Forwards bytes to the wrapped stream and counts them. Inherited bulk writes reach write(int) one
 * byte at a time, so every byte is counted.
 */
package teamwork.ui;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class CountingOutputStream extends FilterOutputStream {
  private long count = 0;

  public CountingOutputStream(OutputStream out) {
    super(out);
  }

  @Override
  public void write(int b) throws IOException {
    out.write(b);
    ++count;
  }

  public long getCount() {
    return count;
  }
}
