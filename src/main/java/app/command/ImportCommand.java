/*
 * Dispatches IMPORT by a one-letter action code. execute reads the first character of its
 * arguments, calls the matching importAction method on the main frame, and then replies with null.
 * process and handleResponse only mark the command sent and acknowledged.
 */
package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ImportCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "IMPORT";
   /**
    * Codes 'a' through 'n' pair one to one with importActionA through importActionN, matched
    * against the first argument character.
    */
   private static final char ACTION_A = 'a';
   private static final char ACTION_B = 'b';
   private static final char ACTION_C = 'c';
   private static final char ACTION_D = 'd';
   private static final char ACTION_E = 'e';
   private static final char ACTION_F = 'f';
   private static final char ACTION_G = 'g';
   private static final char ACTION_H = 'h';
   private static final char ACTION_I = 'i';
   private static final char ACTION_J = 'j';
   private static final char ACTION_K = 'k';
   private static final char ACTION_L = 'l';
   private static final char ACTION_M = 'm';
   private static final char ACTION_N = 'n';
   public String getKey() {
      return COMMAND_NAME;
   }

   public String process(Command command) {
      command.onSent();
      return null;
   }

   public void handleResponse(Command command, String response) {
      command.onAcknowledged();
   }

   public void execute(Session session, String arguments, String commandId) {
           // An empty arguments string throws StringIndexOutOfBoundsException here, so no reply is
           // sent. Characters after the first are ignored.
           char action = arguments.charAt(0);
           MainFrame mainFrame = AppContext.getInstance().getFrame();
           // The import runs directly on the calling thread rather than through
           // SwingUtilities.invokeLater, so the reply waits for it. For example, "c" calls
           // importActionC and only then replies.
           switch (action) {
           case ACTION_A:
              mainFrame.importActionA();
              break;
           case ACTION_B:
              mainFrame.importActionB();
              break;
           case ACTION_C:
              mainFrame.importActionC();
              break;
           case ACTION_D:
              mainFrame.importActionD();
              break;
           case ACTION_E:
              mainFrame.importActionE();
              break;
           case ACTION_F:
              mainFrame.importActionF();
              break;
           case ACTION_G:
              mainFrame.importActionG();
              break;
           case ACTION_H:
              mainFrame.importActionH();
              break;
           case ACTION_I:
              mainFrame.importActionI();
              break;
           case ACTION_J:
              mainFrame.importActionJ();
              break;
           case ACTION_K:
              mainFrame.importActionK();
              break;
           case ACTION_L:
              mainFrame.importActionL();
              break;
           case ACTION_M:
              mainFrame.importActionM();
              break;
           case ACTION_N:
              mainFrame.importActionN();
              break;
           // Characters outside 'a' to 'n', including upper case such as 'A', match no case and do
           // nothing, yet the null reply is still sent.
           default:
              ;
           }
           session.sendResponse(commandId, null);
   }
}
