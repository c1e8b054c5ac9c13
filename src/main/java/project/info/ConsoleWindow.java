/*
 * An output stream that keeps written bytes in its buffer and also echoes them into a text area
 * shown in its own window. The window opens as soon as an instance is constructed.
 */
package project.info;

import java.io.ByteArrayOutputStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ConsoleWindow extends ByteArrayOutputStream {
    private JFrame frame = new JFrame();
    JTextArea textArea = new JTextArea();
    private static ConsoleWindow instance = null;
    
    public static ConsoleWindow getInstance() {
        return instance;
    }

    private ConsoleWindow(String title) {
        textArea.append(title);
        frame.setTitle(title);
        frame.getContentPane().add("Center", new JScrollPane(textArea));
        frame.setBounds(100,100,300,600);
        frame.show();
    }

    public void append(String text) {
        textArea.append(text);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        super.write(buffer, offset, len);
        // Decodes only the written slice with the platform default charset, so the window shows
        // the same bytes just added to the buffer.
        append(new String(buffer, offset, len));
    }

    @Override
    public synchronized void write(int b) {
        // Single bytes go only to the buffer and are not shown in the window.
        super.write(b);
    }

}
