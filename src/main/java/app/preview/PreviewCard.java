/*
 * Renders a diagram preview into a scroll pane that shares a card layout with a "No Preview"
 * label. updateIfChanged skips repeats of the last node, key, mode and scale flag. Otherwise
 * renderNode records them and shows one of two views: a message panel with a button, for an
 * unscaled diagram of over 1000 elements, or an image from the diagram's model on the image label.
 */
package app.preview;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import app.diagram.ClipOverlay;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramImageRequest;
import app.diagram.DiagramModel2;
import app.i18n.Translator;
import app.model.ContentTypes;
import app.diagram.DiagramElement;

class PreviewCard extends JPanel
{
	final JScrollPane scrollPane;
	final JLabel imageLabel = new JLabel();

	private final JPanel messagePanel;

	final JPanel cardPanel;

	/**
	 * State of the last renderNode call; updateIfChanged compares all four by reference to decide
	 * whether to render again.
	 */
	Diagram2 node;
	Object key;
	boolean autoRefresh;
	private boolean scaled;

	final PreviewSection owner;

	public PreviewCard(PreviewSection owner)
	{
		super();

		this.owner = owner;

		scrollPane = new JScrollPane(imageLabel);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(15);
		scrollPane.getVerticalScrollBar().setUnitIncrement(15);

		MessagePanel messagePanel;

		JLabel messageLabel = new HtmlMessageLabel(this, "<html>"+app.i18n.LanguageManager.getInstance().translate("The diagram is very big and may take a long time to show preview.")+"</html>", owner); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		JButton button = new JButton(app.i18n.LanguageManager.getInstance().translate("Show Preview")); //$NON-NLS-1$
		messagePanel = new MessagePanel(this, owner, messageLabel, button);
		button.addActionListener(new ControlActionListener(this, owner));

		messagePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		messagePanel.add(messageLabel);
		messagePanel.add(button);
		this.messagePanel = messagePanel;

		imageLabel.setOpaque(true);
		imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		imageLabel.setForeground(Color.BLACK);
		imageLabel.setBackground(Color.GRAY);

		scrollPane.addComponentListener(new ResizeListener(this, owner));

		cardPanel = new JPanel();
		cardPanel.setLayout(new CardLayout());
		// These card names must match the ones renderNode passes to show.
		cardPanel.add("PREVIEW", scrollPane); //$NON-NLS-1$

		JLabel noPreview = new JLabel(Translator.translate("No Preview")); //$NON-NLS-1$
		noPreview.setHorizontalAlignment(SwingConstants.CENTER);
		noPreview.setVerticalAlignment(SwingConstants.CENTER);
		cardPanel.add("NO PREVIEW", noPreview); //$NON-NLS-1$
	}

	public void setNode(Diagram2 node, Object key, boolean autoRefresh)
	{
		// The scale flag survives only when the same node is set again: a new node passes false,
		// so a large diagram shows the message panel once more.
		updateIfChanged(node, key, autoRefresh, this.node == node && scaled);
	}

	final void updateIfChanged(Diagram2 node, Object key, boolean autoRefresh, boolean scale)
	{
		if (this.node != node || this.key != key || this.autoRefresh != autoRefresh || this.scaled != scale)
		{
			renderNode(node, key, autoRefresh, scale);
		}
	}

	final void renderNode(Diagram2 node, Object key, boolean autoRefresh)
	{
		renderNode(node, key, autoRefresh, scaled);
	}

	final void renderNode(Diagram2 node, Object key, boolean autoRefresh, boolean scale)
	{
		// Stored before the large-diagram return so that updateIfChanged also remembers that path.
		this.node = node;
		this.key = key;
		this.autoRefresh = autoRefresh;
		this.scaled = scale;

		Icon icon = null;

		double scaleFactor = 0;

		// This path returns before the card switch below, so whichever card was visible stays.
		if (node != null && !scale && isLargeDiagram(node))
		{
			// Large diagrams show a message with a button instead of being rendered
			showInViewport(messagePanel);

			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			return;
		}
		else if (node != null && node.isPreviewable())
		{
			DiagramModel2 model = node.getModel();

			DiagramImageRequest request = new DiagramImageRequest();
			request.component = imageLabel;
			request.diagram = node;

			request.antialias = true;
			request.textAntialias = true;
			request.quality = 3;
			request.maxSize = new Dimension(1920, 1080);

			// The cast assumes that a node given a DiagramElement key is a ContainerGraphic.
			if (key instanceof DiagramElement)
			{
				ClipOverlay clipOverlay = new ClipOverlay();
				clipOverlay.setContents(ContentTypes.getContents((ContainerGraphic) node, (DiagramElement) key));
				clipOverlay.setActive(true);
				request.overlay = clipOverlay;
			}

			Dimension size = model.getDiagramSize(node);

			// A null size leaves icon null, so the label shows no image and hasImage is false.
			if (size != null)
			{
				Image image;

				if (!autoRefresh)
				{
					int width = scrollPane.getWidth();
					int height = scrollPane.getHeight();

					// Scaled up only when the pane exceeds the diagram on both axes, by the
					// smaller ratio: a 600x400 pane and a 300x100 diagram give factors 2 and 4, so
					// 2, and a 600x200 request.
					if (width > size.width && height > size.height)
					{
						request.scaleToFit = true;
						scaleFactor = Math.min((double) width/size.width, (double) height/size.height);
						width = (int) (size.width*scaleFactor);
						height = (int) (size.height*scaleFactor);
					}

					request.width = width;
					request.height = height;

					scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

					image = node.getModel().createScaledImage(request);
				}
				else
				{
					// Real size: the full diagram is requested and scroll bars appear as needed.
					request.width = size.width;
					request.height = size.height;

					scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

					image = node.getModel().createImage(request);
				}

				if (image != null)
				{
					int width = image.getWidth(null);
					int height = image.getHeight(null);

					// A new RGB image starts black, so it is filled with the diagram's background
					// before the model image is drawn over it.
					BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
					Graphics g = img.getGraphics();

					g.setColor(node.getBackgroundColor());
					g.fillRect(0, 0, width, height);

					g.drawImage(image, 0, 0, null);
					g.dispose();

					if (autoRefresh)
					{
						icon = new ScaledImageIcon(this, img, width, height);
					}
					else
					{
						icon = new ImageIcon(img);
					}
				}
			}
		}

		// Also reached for a null or non-previewable node, where the null icon clears the previous
		// image.
		showInViewport(imageLabel);
		imageLabel.setIcon(icon);

		// Decided by the owner's node, not the argument: turning preview off passes null here but
		// still shows PREVIEW while the owner holds a node.
		if (owner.currentNode != null)
		{
			((CardLayout) cardPanel.getLayout()).show(cardPanel, "PREVIEW"); //$NON-NLS-1$

			owner.controlPanel.setVisible(true);
		}
		else
		{
			((CardLayout) cardPanel.getLayout()).show(cardPanel, "NO PREVIEW"); //$NON-NLS-1$

			owner.controlPanel.setVisible(false);
		}

	}

	private boolean isLargeDiagram(Diagram2 node)
	{
		// Exactly 1000 elements is not large; 1001 is.
		return node.getElementCount() > 1000;
	}

	private void showInViewport(Component c)
	{
		// Swapping only on change leaves the viewport alone on repeated renders of the same kind.
		if (scrollPane.getViewport().getView() != c)
			scrollPane.setViewportView(c);
	}

	public boolean hasImage()
	{
		// False while the message panel is the view, even though a node is set.
		if (scrollPane.getViewport().getView() == imageLabel)
		{
			return imageLabel.getIcon() != null;
		}

		return false;
	}
}
