/*
 * Checks a command log for commands that were never closed. Each line that starts with the send or
 * receive prefix and then has a five-digit command id toggles that id in a pending list, so an id
 * seen twice cancels out and one seen an odd number of times stays. The constructor does all the
 * work and prints the outcome, while main only checks that the path exists and builds a checker.
 */
package app.commandlog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

public class CommandChecker {
    private final static String SEND_PREFIX = "send : ";
    private final static String RECEIVE_PREFIX = "receive : ";
    private final static int sendPrefixLength = SEND_PREFIX.length();
    private final static int receivePrefixLength = RECEIVE_PREFIX.length();

    /**
     * Ids that are currently open, in first-seen order. It is a raw Vector of Strings, so contains
     * and remove match by equals.
     */
    private Vector pending;
    /**
     * Set when opening, reading or closing the file throws. The constructor then reports a read
     * failure instead of the pending count.
     */
    private boolean readFailed;

    public CommandChecker(File file) {
        pending = new Vector();
        System.out.println("CHECKING ::: "+file.getAbsolutePath());
        checkFile(file);
        int pendingCount = pending.size();
        if(readFailed) {
            System.out.println("FINISH ::: Could not read "+file.getAbsolutePath());
        } else if(pendingCount > 0) {
            System.out.println("FINISH ::: "+pendingCount+" commands not finished");
            for(int i=0;i<pendingCount;i++) {
                System.out.println(":: "+pending.get(i));
            }
        } else {
            System.out.println("FINISH ::: All commands finished");
        }
    }

    private void checkFile(File file) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                String line = reader.readLine();
                while(line != null) {
                    String commandId = null;
                    if(line.startsWith(SEND_PREFIX)) {
                        commandId = readCommandId(line, sendPrefixLength);
                    } else if(line.startsWith(RECEIVE_PREFIX)) {
                        commandId = readCommandId(line, receivePrefixLength);
                    }
                    if(commandId != null) {
                        // Ids are toggled rather than paired by direction, so two sends of the
                        // same id also cancel each other.
                        if(pending.contains(commandId)) {
                            pending.remove(commandId);
                        } else {
                            pending.add(commandId);
                        }
                    }
                    line = reader.readLine();
                }
            } catch(Exception iex) {
                readFailed = true;
                iex.printStackTrace();
            }
            reader.close();
        } catch(Exception e) {
            readFailed = true;
            e.printStackTrace();
        }
    }

    private String readCommandId(String line, int prefixLength) {
        // The line must be longer than the prefix plus five characters, so at least one character
        // has to follow the id. For "send : 00042 ok" the prefix length 7 gives substring 7 to 12,
        // which is "00042". "receive : 12345" has length 15, which is not longer than 15, so it
        // yields null.
        if(line.length() > prefixLength + 5) {
            String commandId = line.substring(prefixLength,prefixLength+5);
            for(int i=0;i<5;i++) {
                if(!Character.isDigit(commandId.charAt(i))) {
                    return null;
                }
            }
            return commandId;
        } else {
            return null;
        }
    }

    public static void main(String args[]) {
        if(args != null && args.length > 0) {
            File file = new File(args[0]);
            if(file.exists()) {
                CommandChecker checker = new CommandChecker(file);
            } else {
                System.out.println("File not exists : "+args[0]);
            }
        } else {
            System.out.println("Please enter the file as the first argument...");
        }
    }

}
