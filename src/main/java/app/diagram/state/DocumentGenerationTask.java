/*
 * Runs a report export for a project and, on success, parses the XML it produced so that later
 * steps can read it. matches() drives ProjectExporter over either the selected diagrams or the
 * whole project, using a PdfProjectStorage session built in the constructor. It then stores the
 * output file and the parsed document, which the getters expose. Any failure is shown in a dialog
 * or logged, and matches() returns false. For output type 1 it also writes icon images into the
 * output directory through ModelTypeCollector and ImageExporter, plus one fixed scheduling image.
 */
package app.diagram.state;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.project.Project2;
import app.diagram.sort.HtmlReportOptions;
import app.diagram.sort.IdExclusionFilter;
import app.diagram.sort.LayoutProvider;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.WordReportOptions;
import app.dialog.ErrorDialog;
import app.config2.ProductEnvironment;
import app.export.DiagramSelection;
import app.export.ProjectExporter;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import pdf.export.PdfProjectStorage;
import app.util.Logger;
import app.util.ResourceLoader2;
import app.support.ProgressLogger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Runs the project export and, for output type 1, writes the icon images
 * used by the generated document.
 */
public class DocumentGenerationTask extends v.filter.Filter {
	private File outputDirectory;

	private Project2 project;
	private PdfProjectStorage exportSession;
	/**
	 * Together with converter and outputFile, this is set only after a successful export in
	 * matches(), so it stays null until then.
	 */
	private XmlDocument model;
	private XmlDocument2 converter;
	private File outputFile;
	/**
	 * This and imageExporter are created only when the output type is 1, so their getters return
	 * null otherwise.
	 */
	private ModelTypeCollector modelTypeCollector;
	private ImageExporter imageExporter;
	private String format;
	private ReportOptionsBase settings;
	private DiagramExportConfig callback;

	/**
	 * Holds the product name; it is passed through translation only when the message is shown or
	 * logged.
	 */
	private final String memoryWarning = new StringBuilder()
			.append(ProductEnvironment.getProductDisplayName())
			.append(" does not have enough memory to finish the document generation process.\n")
			.append("")
			.append("We recommend you restart the application with an increased heap size, and try again.")
			.toString();

	private static final String generationFailedMessage = "Document generation failed.";
	private final static String preparingImagesMessage = LanguageManager
			.getInstance().translate("Preparing images");
	private final static String helpUrl = "http://help.example/technical-support/large-project-optimization/";

	private Component parent;
	private final LayoutProvider layoutProvider;

	/**
	 * Builds the export session once, here; settings must not be null, because its image and
	 * layout settings are read while building it.
	 */
	public DocumentGenerationTask(Project2 project, 
								  Component parent, 
								  File imageDirectory, 
								  File outputDirectory,
								  ReportOptionsBase settings, 
								  String format, 
								  int pageWidth, 
								  int pageHeight,
								  DiagramExportConfig callback, 
								  LayoutProvider layoutProvider,
								  IdExclusionFilter exclusionFilter) {
		this.project = project;
		this.outputDirectory = outputDirectory;
		this.format = format;
		this.settings = settings;
		this.callback = callback;
		this.parent = parent;
		this.layoutProvider = layoutProvider;
		
		this.exportSession = new PdfProjectStorage(
		        imageDirectory,
				outputDirectory,
				parent,
				this.settings.getImageSettings(),
				this.settings.getLayoutSettings(),
				pageWidth,
				pageHeight,
				false,
				this.settings,
				project,
				exclusionFilter);
	}

	@Override
	public boolean matches(ProgressLogger progress) throws Exception {
		// ________________________________ Generating XML____________________
		progress.info(preparingImagesMessage);
		// Requests a garbage collection before the export starts, freeing what it can ahead of a
		// step whose out-of-memory failure is handled below.
		System.gc();

		try {
			String[] selectedDiagramNames = settings.getSelectedDiagramNames();
			// A null selection means the whole project is exported.
			if (selectedDiagramNames != null) {
				List diagrams = new ArrayList();
				DiagramModel2 diagramsContainer = project.getModel().getDiagramModel();
				// Names with no matching diagram are dropped without notice.
				for (int i = 0; i < selectedDiagramNames.length; i++) {
					Diagram2 diagram = diagramsContainer
							.findDiagram(selectedDiagramNames[i]);
					if (diagram != null) {
						diagrams.add(diagram);
					}
				}

				Diagram2[] selectedDiagram = (Diagram2[]) diagrams
						.toArray(new Diagram2[diagrams.size()]);
				// If no name matched, for example two names given and neither found, the array is
				// empty and the whole project is exported instead.
				if (selectedDiagram.length != 0) {
					DiagramSelection options = new DiagramSelection(selectedDiagram,
							callback.createOptions());
					ProjectExporter.export(options, this.exportSession, this.callback);
				} else {
					ProjectExporter.export(this.project, this.exportSession,this.callback);
				}
			} else {
				ProjectExporter.export(this.project, this.exportSession, this.callback);
			}

		} catch (Throwable t) {
			// Prefixes the dialog title; for example, WordReportOptions gives "Word Document
			// Generation". The prefix stays empty only when settings is null.
			String productName = "";
			if (settings != null) {
				if (settings instanceof WordReportOptions)
					productName = "Word ";
				else if (settings instanceof HtmlReportOptions)
					productName = "HTML ";
				else
					productName = "PDF ";
			}
			
			// When layout is enabled no dialog is shown and the error is only logged.
			boolean layoutOn = layoutProvider.isEnabled();
			// Special case, OOM occur
			if (t.getClass() == OutOfMemoryError.class) {
				// The memory dialog also carries the help link, with HelpLinkCallback opening it
				// when clicked.
				if (!layoutOn) {
					ErrorDialog
							.show(parent, LanguageManager.getInstance()
									.translate(productName + "Document Generation"),
									LanguageManager
											.getInstance().translate(
													memoryWarning), t, helpUrl,
									new HelpLinkCallback(this));
				}
				else {
					Logger.info(LanguageManager
							.getInstance().translate(
									memoryWarning));
				}
			} else {
				if (!layoutOn) {
					ErrorDialog.show(parent, LanguageManager.getInstance()
							.translate(productName + "Document Generation"),
							LanguageManager.getInstance().translate(
									generationFailedMessage), t);
				}
				else {
					Logger.info(LanguageManager
							.getInstance().translate(
									generationFailedMessage) + " " + t);
				} 
			}

			return false;
		}
		
		// Read only after a successful export; the document is parsed before exportImages runs,
		// because that method needs its root element.
		this.outputFile = exportSession.getOutputFile();
		this.converter = new XmlDocument2();
		this.model = converter.parse(this.outputFile, true);

		if (settings.getOutputType() == 1) {
			exportImages(outputDirectory, model, format);
		}

		return true;
	}

	// For lists of icons
	private void exportImages(File outputDirectory, XmlDocument document,
			String format) {
		// Both scanners read the same root element and are kept in fields so that callers can
		// query the collected types afterwards.
		XmlElement parentNode = document.getRootElement();
		this.modelTypeCollector = new ModelTypeCollector(parentNode);
		this.imageExporter = new ImageExporter(parentNode);

		modelTypeCollector.exportIcons(outputDirectory, format);
		this.imageExporter.exportImages(outputDirectory, format);

		// A fixed scheduling icon is written next to the other icons, under the same format rules.
		ImageIcon imageIcon = ResourceLoader2.getInstance()
				.loadIcon("icons/JALTATOR/diagram/UseCaseScheduling.png");
		Image image = imageIcon.getImage();

		// Create an empty image
		BufferedImage bufferedImage = null;
		// JPEG has no alpha channel, so jpg uses an RGB buffer and png uses ARGB.
		if (format.equals("jpg")) {
			bufferedImage = new BufferedImage(image.getWidth(null),
					image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		} else if (format.equals("png")) {
			bufferedImage = new BufferedImage(image.getWidth(null),
					image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		}

		Graphics2D bufferedImageGraphics = bufferedImage.createGraphics();
		// Fills the RGB buffer with white first, so that transparent icon pixels come out white
		// instead of keeping the buffer's initial black.
		if (format.equals("jpg")) {
			bufferedImageGraphics.setColor(Color.white);
			bufferedImageGraphics.fillRect(0, 0, image.getWidth(null), image
					.getHeight(null));
		}

		bufferedImageGraphics.drawImage(image, 0, 0, null);
		bufferedImageGraphics.dispose();

		// Write failures are only logged, so matches() still returns true.
		try {
			if (format.equals("jpg"))
				ImageIO.write(bufferedImage, "jpg", new File(outputDirectory
						.getAbsolutePath()
						+ "/"
						+ "UseCaseScheduling"
						+ ".jpg"));
			if (format.equals("png"))
				ImageIO.write(bufferedImage, "png", new File(outputDirectory
						.getAbsolutePath()
						+ "/"
						+ "UseCaseScheduling"
						+ ".png"));
		} catch (IOException e) {
			Logger.error(e);

		}
	}

	public XmlDocument2 getConverter() {
		return this.converter;
	}

	public static int getSteps() {
		return 1;
	}

	public File getOutputFile() {
		return this.outputFile;
	}

	public ImageExporter getImageExporter() {
		return imageExporter;
	}

	public ModelTypeCollector getModelTypeCollector() {
		return modelTypeCollector;
	}
}
