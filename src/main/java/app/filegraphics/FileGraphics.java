package app.filegraphics;

import java.awt.Graphics2D;

/**
 * Graphics that write what is drawn to a file instead of to the screen. Shapes tell it apart from
 * screen graphics to leave out what a file cannot hold.
 */
public abstract class FileGraphics extends Graphics2D {
}
