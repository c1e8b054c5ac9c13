/*
 * Wraps one byte array, which may be null; the reference is stored and returned without copying.
 */
package app.selection;

public class BinaryData
{

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

}
