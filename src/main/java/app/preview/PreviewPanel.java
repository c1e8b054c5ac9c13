package app.preview;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;

/**
 * Displays a preview of the image corresponding to the supplied node. The aspect ratio of the diagram
 * is maintained to avoid distorting the image.
 */
public class PreviewPanel extends JComponent
{
	/**
	 * These are translated once, when the class loads.
	 */
	public static final String noPreviewText = LanguageManager.getInstance().translate("No preview available.");
	public static final String processingText = LanguageManager.getInstance().translate("Processing preview...");

	private Image image;
	private int imageWidth;
	private int imageHeight;
	private Diagram2 node;
	private Container parent;

	boolean autoRefresh = true;

	public PreviewPanel(Container parent)
	{
		super();
		this.parent = parent;
		addComponentListener(new ResizeRefreshListener(this));
	}

	public void setAutoRefresh(boolean autoRefresh)
	{
		this.autoRefresh = autoRefresh;
	}

	public boolean isAutoRefresh()
	{
		return autoRefresh;
	}

	public void setNode(Diagram2 node)
	{
		this.node = node;
		image = null;
		repaint();

		// Rendering runs on a new thread, so this returns at once and the panel shows the
		// processing text until the image arrives.
		new Thread(new InitialRenderTask(this)).start();
	}

	/**
	 * This runs off the event thread, so it only sets fields and asks for the repaint through
	 * invokeLater.
	 */
	public void renderImage()
	{
		if (node != null)
		{
			// Get an image for the node
			DiagramModel2 model = node.getModel();
			if (model != null)
			{
				Dimension diagramSize = model.getDiagramSize(node);
				if (diagramSize != null)
				{
					// Compute the smaller of the horizontal or vertical scale factor
					float scaleX = (float) (getWidth()-10)/diagramSize.width;
					// 10 pixels are reserved for margin. Example: a 210x110 panel and a 400x100
					// diagram give scales 0.5 and 1.0, so the image is 200x50.
					float scaleY = (float) (getHeight()-10)/diagramSize.height;
					float scale = Math.min(scaleX, scaleY);

					// Use the scale to get the dimensions of our image
					imageWidth = (int) (diagramSize.width*scale);
					imageHeight = (int) (diagramSize.height*scale);

					// Request the image
					image = model.createPreviewImage(node, imageWidth, imageHeight, true, true, parent);
				}
				else
				{
					// node is cleared so paint shows the no-preview text instead of the processing
					// text.
					image = null;
					node = null;
				}
			}
		}
		else
		{
			image = null;
			node = null;
		}

		// repaint the panel to show the new image
		SwingUtilities.invokeLater(new RepaintTask(this));
	}

	public void paint(Graphics graphics)
	{
		// Paint the background
		graphics.setColor(Color.GRAY);
		graphics.fillRect(0, 0, getWidth(), getHeight());

		if (image != null)
		{
			// Paint the image centred in the panel
			int x = getWidth()/2-imageWidth/2;
			int y = getHeight()/2-imageHeight/2;
			graphics.drawImage(image, x, y, null);
		}
		else
		{
			String message = noPreviewText;

			// When node is set but there is no image yet, a render is still pending.
			if (node != null)
			{
				message = processingText;
			}

			// Display the message
			Rectangle2D bounds = graphics.getFontMetrics().getStringBounds(message, graphics);
			int x = getWidth()/2-((int) bounds.getWidth())/2;
			int y = getHeight()/2-((int) bounds.getHeight())/2;

			graphics.setColor(Color.BLACK);
			graphics.drawString(message, x, y);
		}
	}
}
