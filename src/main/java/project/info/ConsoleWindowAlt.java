/*
 * An output stream that stores written bytes in its buffer and mirrors them into a text area
 * inside a separate window. That window is displayed when the constructor runs.
 */
package project.info;

import java.io.ByteArrayOutputStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ConsoleWindowAlt extends ByteArrayOutputStream {
    private JFrame frame = new JFrame();
    JTextArea textArea = new JTextArea();
    private static ConsoleWindowAlt instance = null;
    
    public static ConsoleWindowAlt getInstance() {
        return instance;
    }

    private ConsoleWindowAlt(String title) {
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
        // Only the slice from offset for len bytes is decoded, using the platform default charset,
        // and appended to the text area.
        append(new String(buffer, offset, len));
    }

    @Override
    public synchronized void write(int b) {
        // Bytes written one at a time reach the buffer but never appear in the window.
        super.write(b);
    }

}
