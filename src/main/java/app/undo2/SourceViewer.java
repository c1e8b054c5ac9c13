/*
 * Displays one version of a change entry's file: apply shows the old stream, revert the new stream
 * and dispose the merged stream. Names ending in .txt or .xml, in any letter case, are read fully
 * into a scrolling text dialog, and anything else is copied to a temporary file and passed to the
 * file opener. Values that are not streams are ignored, and I/O failures are logged.
 */
package app.undo2;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.dialog.Dialogs;
import app.checkin.ChangeEntry;
import app.dependents.FileOpener;
import app.files.FileBackedInputStream;
import app.tree5.FileUtils;
import app.util.Logger;

/**
 * Binds viewing functionality to a versioned property.
 */
public class SourceViewer implements Lifecycle {

	private ChangeEntry source;
	private Component parent;

	public SourceViewer(ChangeEntry source, Component parent) {
		this.source = source;
		this.parent = parent;
	}

	public void apply() {
		show(source.getOldStream());
	}

	public void revert() {
		show(source.getNewStream());
	}

	public void dispose() {
		show(source.getMergedStream());
	}

	private void show(Object value) {
		if (value instanceof FileBackedInputStream) {
			try {
				if (isTextual()) {
					StringBuffer text = new StringBuffer(2048);
					InputStream ins = ((FileBackedInputStream) value).openStream();
					try {
						byte[] b = new byte[1024];
						// Reads in 1024-byte chunks until read returns no bytes, decoding each
						// chunk with the platform default charset.
						int n = ins.read(b);
						while (n > 0) {
							text.append(new String(b, 0, n));
							n = ins.read(b);
						}
					} finally {
						ins.close();
					}
					JComponent comp = new JScrollPane(new JTextArea(text.toString()));
					comp.setPreferredSize(new Dimension(600, 400));
					Dialogs.showDialog(parent, comp, "View: " + source.getName(), JOptionPane.PLAIN_MESSAGE);
				} else {
					InputStream ins = ((FileBackedInputStream) value).openStream();
					try {
						String name = source.getName();
						// The temporary file keeps the entry's extension, taken from the last dot
						// on, so the opener can pick a program; a name without a dot gets no
						// extension.
						int i = name.lastIndexOf('.');
						String ext = i != -1 ? name.substring(i) : "";
						File file = File.createTempFile("vptw", ext);
						file.deleteOnExit();
						FileUtils.copyToFile(ins, file);
						FileOpener.openPath(file.getAbsolutePath(), parent);
					} finally {
						ins.close();
					}
				}
			} catch (FileNotFoundException ex) {
				Logger.logException(ex);
			} catch (IOException ex) {
				Logger.logException(ex);
			}
		}
	}

	private boolean isTextual() {
		String name = source.getName().toLowerCase();
		return name.endsWith(".txt") || name.endsWith(".xml");
	}
}
