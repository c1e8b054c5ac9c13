/*
 * Logs the heap the JVM has currently reserved and the most it may grow to, in bytes, as in Memory
 * 268435456/1073741824.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.Logger;

class MemoryReportAction implements ActionListener {
    MemoryReportAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Logger.info("Memory " + Runtime.getRuntime().totalMemory() + 
        		"/" + Runtime.getRuntime().maxMemory() );
    }

    final DevTestPanel owner;
}
