/*
 * Wraps an input stream and copies each byte that its read methods return into a growing in-memory
 * buffer. getCapturedBytes hands that buffer out as a new array.
 */
package app.license3;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Records every byte read so the content can be checksummed afterwards.
class CapturingInputStream extends FilterInputStream {
   private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

   public CapturingInputStream(InputStream underlying) {
      super(underlying);
   }

   public int read() throws IOException {
      int value = super.read();
      // A return of -1 marks end of stream, not data, so it is not recorded.
      if (value != -1) {
         this.buffer.write(value);
      }

      return value;
   }

   public int read(byte[] b, int off, int len) throws IOException {
      int readCount = super.read(b, off, len);
      // Only the readCount bytes actually filled are copied into the buffer, and nothing is copied
      // at end of stream.
      if (readCount != -1) {
         this.buffer.write(b, off, readCount);
      }
      return readCount;
   }

   public byte[] getCapturedBytes() {
      return this.buffer.toByteArray();
   }
}
