/*
 * Reads a line-based stream from a socket and turns marker lines into calls on a ClientLink
 * listener. Width and height markers resize it, a start/stop pair brackets lines that are joined
 * and passed to setTitle, and a frame marker calls finish. onConnected starts a ReaderThread,
 * which calls handleLine on its own thread for each line; write sends packets back on the same
 * socket. The listener must be set before a height, stop or frame line arrives.
 */
package v.docsync;

import app.launcher.ClientLink;
import app.util.Logger;
import app.net.SocketHandler;
import app.protocol.Protocol;
import net.renvatec.Packet;

public class DocumentReceiver extends SocketHandler implements Protocol {

    /**
     * Alias of this that ReaderThread uses to reach the socket.
     */
    SocketHandler base = this;

    private ClientLink docView = null;

    private int height = 0;
    private int width = 0;

    private String buffer = "";

    private boolean collecting = false;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setListener(ClientLink docView) {
        this.docView = docView;
    }

    public void write(Packet obj) {
        try {
            obj.setRawLength(true);
            if(getSocket() != null) {
                obj.writeTo(getSocket().getOutputStream());
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    @Override
    public void onConnected() {
        ReaderThread thread =
            new ReaderThread(this);

        thread.start();
    }

    /**
     * While collecting, every line other than the start and stop markers is buffered, so a frame
     * marker inside a block becomes text. Width is only stored, so it must arrive before height. A
     * non-numeric value throws, which ends the reader.
     */
    void handleLine(String line) {
        if(line.startsWith("@#@docw@#@")) {
            String token =
                line.substring("@#@docw@#@".length(), line.length());
            width = new Integer(token).intValue();
        }
        else if(line.startsWith("@#@doch@#@")) {
            String token =
                line.substring("@#@doch@#@".length(), line.length());
            height = new Integer(token).intValue();
            
            docView.resize(width, height);
        }
        else if(line.startsWith("@#@dstart@#@")) {
            buffer = "";
            collecting = true;
        }
        else if(line.startsWith("@#@dstop@#@")) {
            flushBuffer();
            collecting = false;
        }
        else if(collecting) {
            appendLine(line);
        }
        else if(line.startsWith("@#@cjframe@#@")) {
            docView.finish();
        }
    }

    private void flushBuffer() {
        // drop the trailing newline added by appendLine
        if(buffer.length() > 0) {
            buffer = buffer.substring(0, buffer.length()-1);
        }
        docView.setTitle(buffer);
    }

    private void appendLine(String line) {
        buffer += line + "\n";
    }
}
