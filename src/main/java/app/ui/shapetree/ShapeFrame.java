/*
 * Static helpers that pop up a window showing an image or a tree of shapes.
 */
package app.ui.shapetree;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import app.shapes.ShapeList;

public class ShapeFrame {
	/**
	 * Shared by showTitledIcon and showImage, so each call replaces the previous picture in the
	 * same window.
	 */
	private static JFrame frame;

	public static void showTitledIcon(String title, ImageIcon imgIcon) {
		if (frame == null) {
			frame = new JFrame();
		}
		frame.setTitle(title);
		
		frame.getContentPane().removeAll();
		frame.getContentPane().add(new JLabel(imgIcon));
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Keeps whatever title the shared window already has.
	 */
	public static void showImage(Image image) {
		if (frame == null) {
			frame = new JFrame();
		}
		
		frame.getContentPane().removeAll();
		frame.getContentPane().add(new JLabel(new ImageIcon(image)));
		frame.pack();
		frame.setVisible(true);
	}
	
	public static void showShapeList(ShapeList shape) {
		// Each call opens a new window at (200, 0), 600 by 400, apart from the shared frame.
		JFrame frame = new JFrame();
		ShapeTree st = new ShapeTree(shape);
		
		frame.getContentPane().add(st);
		frame.setBounds(200, 0, 600, 400);
		frame.setVisible(true);
	}
}
