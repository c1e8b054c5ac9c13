package app.util;

import java.util.Comparator;

import app.model.ModelElement3;

/**
 * Orders lanes (their model elements) by nickname, ignoring case; a lane without a nickname comes
 * first.
 */
public class LaneComparator implements Comparator<ModelElement3> {

    public int compare(ModelElement3 lane1, ModelElement3 lane2) {
        String nick1 = lane1.getNickname();
        String nick2 = lane2.getNickname();
        if (nick1 == null || nick1.length() == 0) {
            return nick2 == null || nick2.length() == 0 ? 0 : -1;
        }
        if (nick2 == null || nick2.length() == 0) {
            return 1;
        }
        return nick1.compareToIgnoreCase(nick2);
    }
}
