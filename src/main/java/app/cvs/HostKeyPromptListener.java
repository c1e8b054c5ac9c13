/*
 * Buffers CVS output like its base class and watches both streams for an SSH host key prompt. From
 * the first prompt line on, it gathers the whole prompt text and notes whether a fingerprint is
 * shown.
 */
package app.cvs;

import app.teamwork2.ExecuteOutputBuffer;

class HostKeyPromptListener extends ExecuteOutputBuffer {

    final boolean[] promptSeen;
    final String []promptText;
    final boolean[] fingerprintSeen;
    final CvsCommands owner;

    HostKeyPromptListener(CvsCommands associate, boolean[] promptPresent, String[] promptMessage,
                          boolean[] hasFingerprint) {

        owner = associate;
        promptSeen = promptPresent;
        promptText = promptMessage;
        fingerprintSeen = hasFingerprint;
    }

    @Override
    public void onOutput(String s) {
        super.onOutput(s);
        checkHostKey(s);
    }

    @Override
    public void onError(String s) {
        super.onError(s);
        checkHostKey(s);
    }

    private void checkHostKey(String s) {

        // The first matching line starts the prompt. Every later line on either stream is
        // appended, but only later lines are checked for "fingerprint".
        if(!promptSeen[0]) {
            if(s.indexOf("The server's host key is not cached in the registry") != -1 ||
                    s.indexOf("The authenticity of host") != -1) {

                promptSeen[0] = true;
                promptText[0] = s;
            }
        } else {
            // Lines are joined with "\n" in arrival order, mixing standard output and error.
            promptText[0] = promptText[0]+"\n"+s;
            if(s.indexOf("fingerprint") != -1) {
                fingerprintSeen[0] = true;
            }
        }
    }
}
