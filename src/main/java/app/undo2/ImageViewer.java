/*
 * Shows an image property's current, default or old value in a plain dialog, reading the image
 * from a file-backed stream. Values of any other type are ignored, and read or display failures
 * are logged rather than thrown.
 */
package app.undo2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import app.dialog.Dialogs;
import app.checkin.ModelProperty;
import app.files.FileBackedInputStream;
import app.util.Logger;

/**
 * Binds viewing functionality to an image property.
 */
public class ImageViewer implements Lifecycle {

	private ModelProperty source;
	private Component parent;

	public ImageViewer(ModelProperty source, Component parent) {
		this.source = source;
		this.parent = parent;
	}

	public void apply() {
		show(source.getValue());
	}

	public void revert() {
		show(source.getDefaultValue());
	}

	public void dispose() {
		show(source.getOldValue());
	}

	private void show(Object value) {
		if (value instanceof FileBackedInputStream) {
			try {
				InputStream ins = ((FileBackedInputStream) value).openStream();
				try {
					// ImageIO.read returns null when no reader fits the data; the exception that
					// follows is caught by the handler below and logged.
					Image image = ImageIO.read(ins);
					int w = image.getWidth(null);
					int h = image.getHeight(null);
					JComponent comp;
					// Images wider than 600 or taller than 400 go into a scroll pane capped at
					// those sizes, so an 800 by 300 image gets a 600 by 300 view.
					if (w > 600 || h > 400) {
						comp = new JScrollPane(new JLabel(new ImageIcon(image)));
						comp.setPreferredSize(new Dimension(Math.min(600, w), Math.min(400, h)));
					} else {
						comp = new JLabel(new ImageIcon(image));
					}
					Dialogs.showDialog(parent, comp, "View", JOptionPane.PLAIN_MESSAGE);
				} catch (Exception ex) {
					Logger.logException(ex);
				} finally {
					ins.close();
				}
			} catch (FileNotFoundException ex) {
				Logger.logException(ex);
			} catch (IOException ex) {
				Logger.logException(ex);
			}
		}
	}
}
