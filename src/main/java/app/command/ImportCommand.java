package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ImportCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "IMPORT";
   /**
    * Letters 'a' through 'n' map one to one onto importActionA through importActionN.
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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           // Only the first character selects the action; empty arguments throw
           // StringIndexOutOfBoundsException and no reply is sent.
           char char0 = arguments0.charAt(0);
           // Unlike GROUPUNGROUP, the chosen action runs directly on the calling thread, so the
           // reply waits for it.
           MainFrame mainFrame0 = AppContext.getInstance().getFrame();
           switch (char0) {
           case ACTION_A:
              mainFrame0.importActionA();
              break;
           case ACTION_B:
              mainFrame0.importActionB();
              break;
           case ACTION_C:
              mainFrame0.importActionC();
              break;
           case ACTION_D:
              mainFrame0.importActionD();
              break;
           case ACTION_E:
              mainFrame0.importActionE();
              break;
           case ACTION_F:
              mainFrame0.importActionF();
              break;
           case ACTION_G:
              mainFrame0.importActionG();
              break;
           case ACTION_H:
              mainFrame0.importActionH();
              break;
           case ACTION_I:
              mainFrame0.importActionI();
              break;
           case ACTION_J:
              mainFrame0.importActionJ();
              break;
           case ACTION_K:
              mainFrame0.importActionK();
              break;
           case ACTION_L:
              mainFrame0.importActionL();
              break;
           case ACTION_M:
              mainFrame0.importActionM();
              break;
           case ACTION_N:
              mainFrame0.importActionN();
              break;
           // Unknown letters, including uppercase ones, perform no action but still get the normal
           // empty reply, so the caller cannot tell them apart from success.
           default:
              ;
           }
           session0.sendResponse(commandId0, null);
   }
}
