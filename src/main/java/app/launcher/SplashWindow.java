package app.launcher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import v.resizepanel.ResizablePanel;

public class SplashWindow extends JWindow {

	private MainFrame frame = null;
	private ResizablePanel panel = null;
	private boolean showContent = true;
	private PixelCanvas content = null;

	private int minWidth = 0;
	private int minHeight = 0;
	
	/**
	 * Limits only setBounds; setBoundsUnchecked bypasses it.
	 */
	public void setMinimumBounds(int minWidth, int minHeight) {
		this.minWidth = minWidth;
		this.minHeight = minHeight;
	}
	
	// bounds smaller than the minimum are ignored
	public void setBounds(int x, int y, int width, int height) {
		// Both dimensions must reach the minimum; with the default minimum of 0, any non-negative
		// size passes.
		if (width >= minWidth && height >= minHeight) {
			super.setBounds(x, y, width, height);
		}
	}
	
	public SplashWindow() {
		super();
		panel = new ResizablePanel(this);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", panel);

	}

	public MainFrame getFrame() {
		return this.frame;
	}

	/**
	 * Only this constructor sets the frame; with the no-argument constructor, frame-based methods
	 * throw NullPointerException.
	 */
	public SplashWindow(MainFrame frame) {
		super(frame);
		panel = new ResizablePanel(this);
		this.frame = frame;
		getContentPane().setBackground(Color.WHITE);
		this.setBackground(Color.WHITE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", panel);
	}

	/**
	 * Skips the minimum-size check, for example for the initial placement in main.
	 */
	public void setBoundsUnchecked(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
	}
	
	public int [] grabPixels(int width, int height) {
		return null;
	}

	public Image createFrameImage(int width, int height) {
		return frame.createBuffer(width, height);
	}

	/**
	 * The content pane's origin in screen coordinates, not this window's origin.
	 */
	public Point getScreenOrigin() {
		Point p = new Point();
		SwingUtilities.convertPointToScreen(p, this.frame.getContentPane());
		return p;
	}

	public Dimension getContentSize() {
		return this.frame.getContentPane().getSize();
	}
	
	public static void main(String[] args) {
		SplashWindow splash = new SplashWindow();
		splash.setBoundsUnchecked(100, 100, 600, 600);
		splash.show();
	}

	public void setShowContent(boolean showContent) {
		this.showContent = showContent;
		repaint();
	}
	
	/**
	 * When content is hidden, only a one-pixel gray border is drawn; the minus 1 keeps the right
	 * and bottom edges inside the window.
	 */
	public void paint(Graphics g) {
		if (this.showContent) super.paint(g);
		else {
			g.setColor(Color.GRAY);
			g.drawRect(0, 0, this.getWidth()-1, this.getHeight()-1);
		}
	}

	public void setContent(PixelCanvas canvas) {
		this.content = canvas;
		panel.setContent(this.content);
		panel.validate();
	}
}
