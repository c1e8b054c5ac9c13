/*
 * Decodes Base64 text from a source stream, one four-character block at a time. read takes bytes
 * from a three-byte buffer indexed by pos, and decodeBlock refills it from the source when pos
 * reaches 3, skipping line breaks and spaces. A padded block, the end of the source or close sets
 * eof, and reads then return -1 once the buffer is drained.
 */
package svg.shading;

import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends InputStream {
    private byte[] encoded = new byte[4];
    private byte[] decoded = new byte[3];
    /**
     * pos 3 means the buffer is empty, so the first read triggers a decode.
     */
    private int pos = 3;
    private boolean eof = false;
    private InputStream source;

    public Base64InputStream(InputStream pSource) {
        source = pSource;
    }

    public boolean markSupported() {
        return false;
    }

    public void close() throws IOException {
        eof = true;
    }

    /**
     * Counts only bytes already decoded and buffered, never the source.
     */
    public int available()
            throws IOException {
        return (3 - pos);
    }

    public int read() throws IOException {
        // eof is tested before decodeBlock, so the source is not read again after padding or
        // close, while bytes still buffered (pos below 3) are returned first.
        if ((pos == 3) && (eof || decodeBlock())) {
            eof = true;
            return -1;
        } else {
            return decoded[pos++] & 0xFF;
        }
    }

    public int read(byte b[], int off, int len) throws IOException {
        int i = 0;
        for (; i < len; i++) {
            if ((pos == 3) && (eof || decodeBlock())) {
                eof = true;
                // Returns -1 only when nothing was copied; a partial fill returns its count.
                return (i == 0) ? -1 : i;
            } else {
                b[off + i] = decoded[pos++];
            }
        }
        return i;
    }

    /**
     * Returns true when the source ends before four non-whitespace characters arrive, dropping any
     * partial block; otherwise fills decoded and sets pos.
     */
    private final boolean decodeBlock() throws IOException {
        // Read 4 bytes
        for (int n = 0; n != 4;) {
            int count = source.read(encoded, n, 4 - n);
            if (count == -1) {
                return true;
            }

            int end = n + count;
            // Compacts in place: i is never below n, so whitespace is dropped without losing
            // bytes; a read of A, newline, B, C leaves n at 3 and loops for one more.
            for (int i = n; i < end; i++) {
                if (encoded[i] != '\n'
                    && encoded[i] != '\r'
                    && encoded[i] != ' ') {
                    encoded[n++] = encoded[i];
                }
            }
        }

        // Decode it
        byte e0 = decodeTable[encoded[0] & 0xFF];
        byte e1 = decodeTable[encoded[1] & 0xFF];
        byte e2 = decodeTable[encoded[2] & 0xFF];
        byte e3 = decodeTable[encoded[3] & 0xFF];

        // Each character carries six bits; values 19, 22, 4 give 19<<2 | 22>>>4 = 77, then 22<<4 |
        // 4>>>2 = 353, which is stored as byte 97.
        decoded[0] = (byte) ((e0 << 2) | (e1 >>> 4));
        decoded[1] = (byte) ((e1 << 4) | (e2 >>> 2));
        decoded[2] = (byte) ((e2 << 6) | e3);

        // Check if padding
        if (encoded[3] != '=') {
            pos = 0;
        } else {
            if (encoded[2] == '=') {
                decoded[2] = decoded[0];
                pos = 2;
                eof = true;
            } else {
                decoded[2] = decoded[1];
                decoded[1] = decoded[0];
                pos = 1;
                eof = true;
            }
        }

        return false;
    }

    /**
     * Maps each character code to its six-bit value: A–Z to 0–25, a–z to 26–51, 0–9 to 52–61, '+'
     * to 62 and '/' to 63. Every other code maps to -1.
     */
    private static final byte[] decodeTable = new byte[256];
    static {
        // Force unused characters in table to be -1
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = (byte) -1;
        }

        int val = 0;

        // Create decode table
        for (char i = 'A'; i <= 'Z'; i++) {
            decodeTable[i] = (byte) val++;
        }
        for (char i = 'a'; i <= 'z'; i++) {
            decodeTable[i] = (byte) val++;
        }
        for (char i = '0'; i <= '9'; i++) {
            decodeTable[i] = (byte) val++;
        }

        decodeTable['+'] = (byte) val++;
        decodeTable['/'] = (byte) val++;
    }
}
