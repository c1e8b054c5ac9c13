package v.printpreview.actions;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;

/**
 * The print preview of a diagram: the pages the diagram (or, with "Selection Only", the part of it
 * the selected shapes cover) is printed on at full size, with page setup, chop marks (the corner
 * marks along which printed pages are cut and joined), the diagram's properties and printing.
 */
public class PrintPreview extends JDialog {

	/** The page format and chop marks of the whole diagram's printing. */
	static class PrintSettings {
		private PageFormat pageFormat = new PageFormat();
		private boolean chopMarks;

		PageFormat getPageFormat() {
			return pageFormat;
		}

		void setPageFormat(PageFormat pageFormat) {
			this.pageFormat = pageFormat;
		}

		boolean isChopMarks() {
			return chopMarks;
		}

		void setChopMarks(boolean chopMarks) {
			this.chopMarks = chopMarks;
		}
	}

	/** The printer's page dialog. */
	static class PageSetup {
		PageFormat pageDialog(PageFormat format) {
			return PrinterJob.getPrinterJob().pageDialog(format);
		}
	}

	/** The diagram previewed and what its properties show. */
	static class DiagramSource {
		final Diagram2 diagram;

		DiagramSource(Diagram2 diagram) {
			this.diagram = diagram;
		}

		/** Name and value of each property shown. */
		String[][] getInfo() {
			Image image = renderDiagram(diagram);
			return new String[][] {
				{"Name", diagram.getName()},
				{"Type", diagram.getDiagramType()},
				{"Shapes", String.valueOf(diagram.getDiagramElements() == null ? 0 : diagram.getDiagramElements().length)},
				{"Size", image == null ? "" : image.getWidth(null) + " x " + image.getHeight(null)},
			};
		}
	}

	/** The pages of an image (a diagram, or the part of it a clip covers) at full size. */
	class PreviewPane extends JComponent implements Printable {
		private final Diagram2 diagram;
		private final Rectangle clip;
		private PageFormat ownFormat;

		PreviewPane(Diagram2 diagram, Rectangle clip, boolean ownFormat) {
			this.diagram = diagram;
			this.clip = clip;
			this.ownFormat = ownFormat ? new PageFormat() : null;
		}

		Diagram2 getDiagram() {
			return diagram;
		}

		PageFormat getPageFormat() {
			return ownFormat != null ? ownFormat : printSettings.getPageFormat();
		}

		void setPageFormat(PageFormat format) {
			ownFormat = format;
			revalidate();
			repaint();
		}

		private BufferedImage content() {
			Image image = renderDiagram(diagram);
			if (image == null) {
				return null;
			}
			Rectangle area = clip != null ? clip.intersection(new Rectangle(image.getWidth(null), image.getHeight(null)))
					: new Rectangle(image.getWidth(null), image.getHeight(null));
			BufferedImage part = new BufferedImage(Math.max(1, area.width), Math.max(1, area.height), BufferedImage.TYPE_INT_ARGB);
			Graphics g = part.getGraphics();
			g.drawImage(image, -area.x, -area.y, null);
			g.dispose();
			return part;
		}

		/** Pages across and down that the content takes at full size. */
		int[] pageGrid(BufferedImage content, PageFormat format) {
			int across = (int) Math.max(1, Math.ceil(content.getWidth() / format.getImageableWidth()));
			int down = (int) Math.max(1, Math.ceil(content.getHeight() / format.getImageableHeight()));
			return new int[] {across, down};
		}

		public Dimension getPreferredSize() {
			BufferedImage content = content();
			PageFormat format = getPageFormat();
			int[] grid = content == null ? new int[] {1, 1} : pageGrid(content, format);
			return new Dimension((int) (grid[0] * (format.getWidth() + GAP) + GAP), (int) (grid[1] * (format.getHeight() + GAP) + GAP));
		}

		protected void paintComponent(Graphics graphics) {
			Graphics2D g = (Graphics2D) graphics;
			g.setColor(Color.GRAY);
			g.fillRect(0, 0, getWidth(), getHeight());
			BufferedImage content = content();
			PageFormat format = getPageFormat();
			int[] grid = content == null ? new int[] {1, 1} : pageGrid(content, format);
			for (int row = 0; row < grid[1]; row++) {
				for (int col = 0; col < grid[0]; col++) {
					int x = (int) (GAP + col * (format.getWidth() + GAP));
					int y = (int) (GAP + row * (format.getHeight() + GAP));
					g.setColor(Color.WHITE);
					g.fillRect(x, y, (int) format.getWidth(), (int) format.getHeight());
					Graphics2D page = (Graphics2D) g.create(x, y, (int) format.getWidth(), (int) format.getHeight());
					printPage(page, format, col, row, content);
					page.dispose();
					g.setColor(Color.DARK_GRAY);
					g.drawRect(x, y, (int) format.getWidth(), (int) format.getHeight());
				}
			}
		}

		/** Draws the page's part of the content into its imageable area, and the chop marks. */
		void printPage(Graphics2D page, PageFormat format, int col, int row, BufferedImage content) {
			int ix = (int) format.getImageableX();
			int iy = (int) format.getImageableY();
			int iw = (int) format.getImageableWidth();
			int ih = (int) format.getImageableHeight();
			if (content != null) {
				Graphics2D area = (Graphics2D) page.create(ix, iy, iw, ih);
				area.drawImage(content, -col * iw, -row * ih, null);
				area.dispose();
			}
			if (printSettings.isChopMarks()) {
				page.setColor(Color.BLACK);
				page.setStroke(new BasicStroke(0.5f));
				int m = CHOP_MARK;
				int[][] corners = {{ix, iy}, {ix + iw, iy}, {ix, iy + ih}, {ix + iw, iy + ih}};
				for (int[] c : corners) {
					page.drawLine(c[0] - m, c[1], c[0] + m, c[1]);
					page.drawLine(c[0], c[1] - m, c[0], c[1] + m);
				}
			}
		}

		public int print(Graphics graphics, PageFormat format, int pageIndex) {
			BufferedImage content = content();
			int[] grid = content == null ? new int[] {1, 1} : pageGrid(content, format);
			if (pageIndex >= grid[0] * grid[1]) {
				return NO_SUCH_PAGE;
			}
			printPage((Graphics2D) graphics, format, pageIndex % grid[0], pageIndex / grid[0], content);
			return PAGE_EXISTS;
		}
	}

	static final int GAP = 16;
	static final int CHOP_MARK = 8;

	final PrintSettings printSettings = new PrintSettings();
	final PageSetup pageSetup = new PageSetup();
	final DiagramSource diagramSource;
	final String diagramTitle;
	final PreviewPane fullPreview;
	final PreviewPane selectionPreview;
	final JCheckBox chopMarkCheck = new JCheckBox("Chop Marks");
	final JCheckBox useSelection = new JCheckBox("Selection Only");

	/** The preview of the diagram; the selection, where it holds shapes, can be previewed on its own. */
	public PrintPreview(Window owner, Diagram2 diagram, List<DiagramElement> selection) {
		super(owner, "Print Preview - " + diagram.getName(), ModalityType.MODELESS);
		diagramSource = new DiagramSource(diagram);
		diagramTitle = diagram.getName();
		fullPreview = new PreviewPane(diagram, null, false);
		selectionPreview = new PreviewPane(diagram, boundsOf(selection), true);
		final JScrollPane pages = new JScrollPane(fullPreview);

		JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton print = new JButton("Print...");
		print.addActionListener(new PrintButtonListener(this));
		JButton setup = new JButton("Page Setup...");
		setup.addActionListener(new PageSetupListener(this));
		JButton properties = new JButton("Properties...");
		properties.addActionListener(new PrintPropertiesListener(this));
		chopMarkCheck.addActionListener(new ChopMarkToggleListener(this));
		useSelection.setEnabled(selection != null && !selection.isEmpty());
		useSelection.addActionListener(e -> pages.setViewportView(useSelection.isSelected() ? selectionPreview : fullPreview));
		tools.add(print);
		tools.add(setup);
		tools.add(properties);
		tools.add(chopMarkCheck);
		tools.add(useSelection);

		getContentPane().add(tools, BorderLayout.NORTH);
		getContentPane().add(pages, BorderLayout.CENTER);
		setSize(900, 700);
		setLocationRelativeTo(owner);
	}

	/** Sets the page format of the whole diagram's printing and shows its pages anew. */
	void applyPageFormat(PageFormat format) {
		printSettings.setPageFormat(format);
		fullPreview.revalidate();
		fullPreview.repaint();
	}

	/** Prints as the Print... button does, without the preview showing: the print dialog, then the pages. */
	public void print() {
		new PrintButtonListener(this).actionPerformed(null);
	}

	/** Prints the diagram (or the selection, as its pane shows it) on the pages of the format. */
	void printDocument(Diagram2 diagram, PageFormat format) throws PrinterException {
		PreviewPane pane = useSelection.isSelected() ? selectionPreview : fullPreview;
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setJobName(diagram.getName());
		job.setPrintable(pane, format);
		if (job.printDialog()) {
			job.print();
		}
	}

	/** The margin the diagram's image has around its shapes. */
	private static final int MARGIN = 10;

	/** The diagram drawn by its diagram model, or null where it draws none. */
	static Image renderDiagram(Diagram2 diagram) {
		DiagramModel2 model = diagram.getDiagramModel();
		return model == null ? null : model.createImage(diagram, true, true, MARGIN, true, null, null);
	}

	/** The area the shapes cover, with the image's margin; null for none. */
	static Rectangle boundsOf(List<DiagramElement> shapes) {
		Rectangle area = null;
		for (DiagramElement shape : shapes == null ? java.util.Collections.<DiagramElement>emptyList() : shapes) {
			Rectangle r = new Rectangle(value(shape.getX()), value(shape.getY()), value(shape.getWidth()), value(shape.getHeight()));
			r.translate(MARGIN, MARGIN);
			area = area == null ? r : area.union(r);
		}
		return area;
	}

	private static int value(Integer i) {
		return i == null ? 0 : i.intValue();
	}
}
