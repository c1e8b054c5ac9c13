package app.license4;

/**
 * Simple reversible byte scrambling of a string prefixed with a timestamp.
 */

class PayloadCodec {
    /**
     * Both sides must use the same offset; it is changed only by main.
     */
    private static byte offset = 0;

    /**
     * Runs the self test for a range of offsets.
     * 
     * @param args the args
     */

    public static void main(String[] args) {
        // perform testing all characters from char table
        for (byte i = -20; i < 20; i++) {
            offset = i;
            selfTest();
        }
    }

    /**
     * Encodes and decodes all letters and digits below 255.
     */

    public static void selfTest() {
        // Covers letters and digits among the first 255 code points, so encode and decode are run
        // over a mixed range.
        String testString = "";

        // generating all possible characters in byte data type
        for (int i = 0; i < 255; i++)
            if ((Character.isLetterOrDigit((char) i)))
                testString += (char) i;
        byte[] buffer = encode(testString);
        // The decoded value is not checked; this only shows that no exception is thrown.
        decode(buffer);
    }

    /**
     * Encodes a string.
     * 
     * @param input the input
     * 
     * @return the byte[]
     */

    public synchronized static byte[] encode(String input) {
        String timer = String.valueOf(System.currentTimeMillis());

        // pad the timestamp to at least 5 digits with zeroes
        while (timer.length() < 5)
            timer = "0" + timer;

        // prefix the date and time to the header
        timer = (timer.substring(timer.length() - 5));
        input = timer + input;
        // crypt the input data
        byte[] buffer = input.getBytes();
        // Each output byte depends on the previous output byte mod 10, starting from the offset.
        byte current = offset, original;

        for (int i = 0; i < buffer.length; i++) {
            original = buffer[i];
            // Example with offset 0: input bytes 50 then 49 give 50, then 50 % 10 = 0, so 49 - 0 =
            // 49.
            current = (byte) (original - current);
            buffer[i] = current;
            current = (byte) (current % 10);
        }
        // return the new encoded buffer
        return buffer;
    }

    /**
     * Decodes an array of bytes.
     * 
     * @param buffer the buffer
     * 
     * @return the string
     */

    public synchronized static String decode(byte[] buffer) {
        byte current = offset, original;
        // find the original value of this in this byte
        for (int i = 0; i < buffer.length; i++) {
            // Undoes encode with the previous encoded byte mod 10, so the same chain is rebuilt.
            original = (byte) (current + buffer[i]);
            current = (byte) (buffer[i] % 10);
            buffer[i] = original;
        }
        // The five-digit time prefix is dropped; shorter input throws
        // StringIndexOutOfBoundsException.
        String result = new String(buffer).substring(5);
        return result;
    }
}
