package app.diagram.project;

/**
 * Maps a reason code to a user message: REASON_SAVE and REASON_CLOSE each get their own text, and
 * any other value gives "Unknown reason".
 */
public class ReasonMessages {
    public final static int REASON_SAVE  = 0;
    public final static int REASON_CLOSE = 1;
    public static String getReasonMessage(int reason){
        switch (reason) {
        case REASON_SAVE:
            return Messages.getNoLicenseMessage();
        case REASON_CLOSE:
            return Messages.getJavaRuntimeMessage();
        default:
            return "Unknown reason";
        }
    }
}
