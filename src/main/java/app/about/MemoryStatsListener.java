/*
 * Refreshes four text fields with the JVM's free, maximum, total and used heap, each formatted by
 * Logger.formatBytes, whenever an action fires.
 */
package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import app.util.Logger;

class MemoryStatsListener implements ActionListener {
	final JTextField free;
	final JTextField max;
	final JTextField total;
	final JTextField used;
	final AboutPanel panel;

	MemoryStatsListener(AboutPanel panel, JTextField free, JTextField max, JTextField total, JTextField used) {
		this.panel = panel;
		this.free = free;
		this.max = max;
		this.total = total;
		this.used = used;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		free.setText(Logger.formatBytes(Runtime.getRuntime().freeMemory()));
		max.setText(Logger.formatBytes(Runtime.getRuntime().maxMemory()));
		total.setText(Logger.formatBytes(Runtime.getRuntime().totalMemory()));
		// Used is total minus free; for example, 256 MB total and 64 MB free gives 192 MB. Each
		// Runtime call samples separately, so the shown figures can differ slightly from one
		// another.
		used.setText(Logger.formatBytes(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));
	}
}
