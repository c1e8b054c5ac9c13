package app.container;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One named entry of a container; its content is read and written through streams.
 */
public interface ContainerEntry {

    String getName();

    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;

    /**
     * @param append whether writing goes on after the present content
     */
    OutputStream openOutputStream(boolean append) throws IOException;

    /** The size of the content in bytes. */
    long getLength();

    default InputStream openStream() throws IOException {
        return openInputStream();
    }

    default InputStream getInputStream() throws IOException {
        return openInputStream();
    }

    default OutputStream getOutputStream() throws IOException {
        return openOutputStream();
    }
}
