/*
 * Writes a debug line through Logger inside a fixed marker banner.
 */
package app.fileutil;

import app.util.Logger;

//Debugging Aid For Netbeans
public class DebugLog {

    public static void log(String line) {
        Logger.log(">>>>>>>>>>Netbeans integration Debug<<<<<<<<[" + line
                + "]");
    }

}
