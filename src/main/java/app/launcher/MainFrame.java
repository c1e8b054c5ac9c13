package app.launcher;

import frames.W1;
import platform.PlatformFrame;

import com.sun.jna.Native;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Undecorated, fixed-size frame that ignores the close button and is pinned to the origin.
 */
public class MainFrame extends PlatformFrame implements W1 {
	public MainFrame() {
		super();
		setUndecorated(true);
		setBackground(Color.WHITE);
		getContentPane().setBackground(Color.WHITE);
		getContentPane().setLayout(null);
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	private BufferedImage buffer = null;

	public void paint(Graphics g) {
		SwingUtilities.convertPointToScreen(new Point(0,0), this);
		
		super.paint(g);
	}

	public void setVisible(boolean yn) {
		super.setVisible(yn);
	}

	public void collectGarbage() {
		System.gc();
	}

	// only the off-screen position (-2000, -2000) is honoured, any other position becomes the origin
	public void setLocation(int x, int y) {
		if (x == -2000 && y == -2000) super.setLocation(x, y);
		else super.setLocation(0, 0);
	}
	
	public void setBounds(int x, int y, int width, int height) {
		if (x == -2000 && y == -2000) super.setBounds(x, y, width, height);
		else super.setBounds(0, 0, width, height);
	}
	
	JFrame frame = this;
	Component contentPane = null;
	private int heightOffset = 0;
	private int widthOffset = 0;

	/** The native window id of this frame, which must be displayable. */
	public int getHandle() {
		return (int) Native.getComponentID(this);
	}

	public Window asWindow() {
		return this;
	}

	/**
	 * Same ABGR buffer type as ImageFactory, so frame and canvas images match.
	 */
	protected Image createBuffer(int x, int y){
		return new BufferedImage(x, y, BufferedImage.TYPE_4BYTE_ABGR);
	}
	
	// shows the frame once off screen so that it is realized, then hides it again
	public void prepareHidden(int x, int y) {
		this.setLocation(-2000, -2000);
		setVisible(true);
		setVisible(false);
		contentPane = frame.getContentPane();
		heightOffset = 0;
		widthOffset = 0;

		// Both offsets are zero, so the size is unchanged here.
		this.setSize(getWidth() + widthOffset, getHeight() + heightOffset);
		setVisible(false);
		
	}

	private PixelCanvas canvas = null;

	public PixelCanvas getCanvas() {
		return this.canvas;
	}
	
}
