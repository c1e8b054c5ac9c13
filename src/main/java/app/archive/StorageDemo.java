/*
 * Timing demo that writes a 10,000,000-byte buffer into one entry of a new ProjectArchive, saves
 * the archive to a zip file and resets it. It prints the elapsed milliseconds and the JVM's total
 * memory before and after.
 */
package app.archive;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import app.util.Logger;

class StorageDemo {

    public StorageDemo() {

    }

    public void runBenchmark() {
        Logger.setEnabled(true);
        byte[] src = new byte[10000000];
        // Fills the buffer in 1,000,000 runs of ten equal random bytes, so each tenth position
        // starts a new value.
        for (int i = 0; i < src.length / 10; i++) {
            byte b = (byte) (255 * Math.random());
            for (int j = 0; j < 10; j++) {
                src[10 * i + j] = b;
            }
        }

        ProjectArchive demo = new ProjectArchive(3);

        Entry entry = demo.obtainEntry("a.txt");
        System.out.println(Runtime.getRuntime().totalMemory());
        long time = System.currentTimeMillis();

        try {
            // The stream is closed in finally, so the entry's writing flag is cleared even if the
            // write fails.
            OutputStream out = entry.openOutputStreamDefault();
            try {
                out.write(src);
            } finally {
                out.close();
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }

        try {
            demo.save(new File("C:\\Documents and Settings\\user\\Desktop\\daily_clean\\xxx.zip"));
        } catch (RepositoryException ex) {
            Logger.log(ex);
        }
        demo.reset();

        System.out.println(System.currentTimeMillis() - time);
        System.out.println(Runtime.getRuntime().totalMemory());
    }

    public static void main(String[] args) {
        StorageDemo demo = new StorageDemo();
        demo.runBenchmark();
        // After the run, main blocks on System.in until input arrives, which keeps the process
        // alive after gc.
        System.gc();
        try {
            System.in.read();
        } catch (IOException ex) {
            Logger.log(ex);
        }
    }
}
