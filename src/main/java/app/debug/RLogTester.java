/*
 * Debug driver for CvsOutputParser. It enables logging, reads each line of a fixed local text file
 * into an array, and asks the parser for modified file entries under a fixed module path. Each
 * returned entry is then logged with its index. A null result logs nothing further, and any
 * exception, including a missing file, is caught and logged.
 */
package app.debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import app.cvs.CvsOutputParser;
import app.util.Logger;

public class RLogTester {

    public static void run(String[] args) {
        try {
            Logger.setEnabled(true);
            ArrayList accum = new ArrayList();
            BufferedReader in = new BufferedReader(new FileReader(new File("c:/1.txt")));
            try {
                String line = in.readLine();
                while (line != null) {
                    accum.add(line);
                    line = in.readLine();
                }
            } finally {
                // Closing in finally releases the reader even when reading fails.
                in.close();
            }
            String[] lines = (String[]) accum.toArray(new String[accum.size()]);
            CvsOutputParser parser = new CvsOutputParser();
            String[] lFileNamesByRLog = parser.getModifiedFileEntries(lines, "EAI/DevWmw/Dev", "EAI");
            Logger.debug("lFileNamesByRLog " + lFileNamesByRLog);
            if (lFileNamesByRLog != null) {
                for (int i = 0, lFileNamesByRLogLength = lFileNamesByRLog.length; i < lFileNamesByRLogLength; i++) {
                    String s = lFileNamesByRLog[i];
                    Logger.debug(i + " " + s);
                }
            }

        } catch (Exception e1) {
            Logger.error(e1);
        }
    }


}
