/*
 * Manual test window for the Visio round trip. Its one button builds a zip container with
 * document, PNG and EMF entries, loads a VSD file from disk into the document entry and runs
 * VisioConverter.convert. It then writes the document and EMF entries back to disk, times a resize
 * of that EMF to a 100 by 100 PNG, and releases the entries. All of this runs inside the button's
 * action event.
 */
package app.visio;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;

import app.container.ContainerEntry;
import app.container.EntryContainer;
import app.container.ZipContainer;
import app.util.Logger;

public class VisioTestFrame extends JFrame {
    public VisioTestFrame() {
        super();
        JButton btnLaunch = new JButton("Launch Visio");
        btnLaunch.addActionListener(new LaunchListener(this));
        getContentPane().add(btnLaunch, BorderLayout.SOUTH);
    }

    final void runTest() {
        EntryContainer container = new ZipContainer();
        ContainerEntry entry = container.createEntry("VisioDoc");
        ContainerEntry image = container.createEntry("VisioDocPNG.g");
        ContainerEntry emf = container.createEntry("VisioDocEMF.g");
        try {
            InputStream in = new FileInputStream(new File("D:/TestImage/TestVisioDoc.vsd"));
            OutputStream out = entry.openOutputStream();
            byte[] buf = new byte[1024];
            int count = in.read(buf);
            while(count > 0) {
                out.write(buf, 0, count);
                count = in.read(buf);
            }
            in.close();
            out.close();
        } catch(Exception ex) {
            ex.printStackTrace();
            // If the source file cannot be read, the entries are released and no conversion
            // starts.
            container.release(entry);
            container.release(image);
            container.release(emf);
            return;
        }

        VisioConverter driver = new VisioConverter();
        // Blocks until the driver process exits, because runDriver waits for it.
        driver.convert(entry, image, emf,"Sample Document");
        // The document entry now holds the edited drawing unless the user cancelled, and it
        // overwrites the same file it was loaded from.
        try {
            InputStream in = entry.openInputStream();
            FileOutputStream out = new FileOutputStream(new File("D:/TestImage/TestVisioDoc.vsd"));
            byte[] buf = new byte[1024];
            int count = in.read(buf);
            while(count > 0) {
                out.write(buf, 0, count);
                count = in.read(buf);
            }
            in.close();
            out.close();

            in = emf.openInputStream();
            out = new FileOutputStream(new File("D:/TestImage/TestVisio.emf"));
            count = in.read(buf);
            while(count > 0) {
                out.write(buf, 0, count);
                count = in.read(buf);
            }
            in.close();
            out.close();

            // The resize reads the EMF file written just above, so it must come after that copy.
            long start = System.currentTimeMillis();
            ImageConverter.resizeImage("D:/TestImage/TestVisio.emf","D:/TestImage/TestVisioDocResized.png",100,100);
            System.out.println("Resize time "+(System.currentTimeMillis()-start));
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        // Reached both on success and after a failed write-back, since the catch above does not
        // return.
        container.release(entry);
        container.release(image);
        container.release(emf);
    }

    public static void main(String[] args) {
        Logger.setEnabled(true);
        VisioTestFrame frame = new VisioTestFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setBounds(10,10,100,100);
        frame.show();
    }
}
