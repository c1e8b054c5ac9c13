/*
 * Publishes diagram images for a report export. exportDiagrams walks the selected diagrams,
 * optionally widened by container diagrams whose items point at exported models, and fills each
 * one's DiagramPage while writing its files through the ReferenceExporter. Plain diagrams go to
 * exportDiagramImage, which renders the whole diagram and, for layered diagrams, a backdrop, one
 * scaled preview per layer and a hotspot map. Container diagrams go to exportCompositeDiagram,
 * which renders each element pair plus previews of linked items and state machines. Both write
 * through renderDiagram and writeImage, and a single collection of lower-cased used names, shared
 * for the whole run, keeps file names from makeUniqueName distinct.
 */
package app.publisher;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;

import app.export.ExportFilter;
import app.export.ReferenceExporter;
import app.report.export.ReportContext;
import app.docs.ConnectionFrame;
import app.docs.ConnectorFrame;
import app.docs.DiagramPage;
import app.docs.ElementGroup;
import app.docs.Hotspot;
import app.docs.ShapeFrame;
import report.menu.ElementEntry;
import app.welbeno.ElementText;
import app.task.BackgroundTask;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.svg2.SvgExporter;
import app.svg2.SvgImage;
import app.image.FileImage;
import app.model.MetaModel2;
import app.model.ModelElement3;
import app.model.DiagramOwner;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.model.ModelNode;
import app.diagram.DiagramElement;
import app.model.ModelSorter;
import app.model.StateItemCollection;
import app.model.TransitionItem;
import app2.cez.TransitionItemCollection;
import app.model.StateMachine2;
import app.support.DiagramSupport;
import v.cgp.NameProvider;
import app.export.ExportOutput;
import app.diagram.ClipOverlay;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramImageRequest;
import app.diagram.DiagramImageResult;
import app.diagram.DiagramModel2;
import app.diagram.DiagramPart;
import app.diagram.DiagramRequest;
import v.cjc.LayoutOptions;
import app.layout.ElementPair;
import v.ckj.PreviewGenerator;
import v.ckj.PreviewGenerators;
import v.ckj.PreviewItem;
import v.ckl.ElementImageRenderer;
import app.settings2.OptionsRegistry;

/**
 * Exports diagram images for model export.
 */
public class DiagramImageExporter {

	public static void exportDiagrams(final ReportContext context, final ReferenceExporter exporter, final ExportFilter filter, final BackgroundTask task) {
		// Starts from the selection; unless the export is limited to it, container diagrams found
		// by withAdditionalDiagrams are appended after the selected entries.
		ElementEntry[] entries = context.getSelection().getEntries();
		if (!context.isSelectionOnly()) {
			entries = withAdditionalDiagrams(entries, context);
		}
		final LanguageManager languageManager = LanguageManager.getInstance();

		// The total is fixed before the loop, so the third of twelve entries shows as (3 of 12).
		final String totalLabel = String.valueOf(entries.length);
		int index = 1;
		// Shared by every diagram of this run, so makeUniqueName does not reuse a name it already
		// gave to an earlier diagram.
		final ArrayList exportedNames = new ArrayList();
		for (final ElementEntry entry : entries) {
			final Diagram2 diagram = entry.element;
			String diagramName = diagram.getName();
			if (diagramName == null || diagramName.length() == 0) {
				diagramName = languageManager.translate("Unnamed Diagram");
			}
			task.setStatusText(LanguageManager.getInstance().format("Publishing diagram image ({1} of {2}) \"{0}\".", new String[] { diagramName, String.valueOf(index), totalLabel }));
			index++;
			final DiagramModel2 diagramModel = entry.owner.getDiagramModel();
			// Each diagram's page record is filled by whichever export branch is chosen below.
			final DiagramPage pageData = context.getPages().getPage(diagram, true);
			// Container diagrams are exported as separate element-pair images rather than one
			// picture.
			if (diagram instanceof ContainerGraphic) {
				exportCompositeDiagram(diagram, pageData, exportedNames, diagramModel, exporter, filter, context);
			}
			else {
				exportDiagramImage(diagram, pageData, exportedNames, diagramModel, exporter, filter);
			}
		}
	}

	private static void exportDiagramImage(final Diagram2 diagram, final DiagramPage pageData, final Collection exportedNames, final DiagramModel2 diagramModel, final ReferenceExporter exporter, final ExportFilter filter) {
		// The base name, e.g. Order_Flow, is shared by the main image Order_Flow.png, the backdrop
		// Order_Flow_bg.png, the layer previews and the hotspot images PreviewCollector names
		// Order_Flow_0.png onward.
		final String baseName = uniqueDiagramName(diagram, exportedNames, filter);
		final String imageName = baseName + ".png";
		final String backdropName = baseName + "_bg.png";

		// Maps each layer to its ElementGroup so PreviewCollector can find the group for the part
		// an image event reports.
		final Map previews = new HashMap();
		final DiagramPart[] parts = diagram.getLayersModel().getLayers();
		final int partCount = parts == null ? 0 : parts.length;
		ElementGroup[] groups = null;
		// Layer previews, the backdrop and the hotspot map are only produced with more than one
		// layer; with zero or one layer groups stays null and only the main image is written.
		if (partCount > 1) {
			groups = new ElementGroup[partCount];
			for (int i = 0; i < partCount; i++) {
				// Layer 0 of Order_Flow, for example, gets Order_Flow_0preview.png.
				groups[i] = new ElementGroup(baseName + '_' + i + "preview.png", parts[i]);
				previews.put(parts[i], groups[i]);
			}
		}

		// bounds and scale are filled by the main render and later give the viewport and the
		// offset of each hotspot, so no later render may be handed these objects.
		final Rectangle bounds = new Rectangle();
		final Point2D.Float scale = new Point2D.Float(1, 1);
		Hotspot[] map = null;
		DiagramImageResult[] stories = null;
		try {
			// With the option set the diagram is drawn at display level 1; the finally block puts
			// the earlier level back even when a render throws.
			final boolean exportAtBaseLevel = OptionsRegistry.getInstance().getDiagramOptions().isExportAtBaseLevel();
			final int previousLevel = diagram.getDisplayLevel();
			if (exportAtBaseLevel) {
				diagram.setDisplayLevel(1);
			}
			try {
				// The main render; its results become the page's stories.
				stories = renderDiagram(diagram, diagramModel, BufferedImage.TYPE_4BYTE_ABGR, "png", imageName, bounds, scale, exporter, null, null, true, false);

				if (groups != null) {
					// Second render of the same diagram with backgroundOnly set, written to the
					// backdrop file.
					renderDiagram(diagram, diagramModel, BufferedImage.TYPE_4BYTE_ABGR, "png", backdropName, bounds, scale, exporter, null, null, true, true);
					for (final ElementGroup group : groups) {
						// Each layer is rendered alone with throwaway bounds and scale, so the
						// main render's values stay intact.
						renderDiagram(diagram, diagramModel, BufferedImage.TYPE_4BYTE_ABGR, "png", group.getImageName(), new Rectangle(), new Point(), exporter, group.getPart(), null, true, false);
						// The layer file just written is read back and rewritten under the same
						// name, scaled down to fit the group's maximum size.
						final InputStream inStream = exporter.openInput(group.getImageName());
						try {
							final Image previewImage = ImageIO.read(inStream);
							final Dimension imageSize = new Dimension(previewImage.getWidth(null), previewImage.getHeight(null));
							final int maxWidth = group.getMaxWidth();
							final int maxHeight = group.getMaxHeight();
							// The smaller factor wins, keeping the aspect ratio: an 800x400 layer
							// with a 200x200 limit gives 0.25 and 0.5, so the preview becomes
							// 200x100; an image within the limit keeps its size.
							final double widthScale = imageSize.width > maxWidth ? (double) maxWidth / imageSize.width : 1;
							final double heightScale = imageSize.height > maxHeight ? (double) maxHeight / imageSize.height : 1;
							final double resizeScale = Math.min(widthScale, heightScale);
							if (resizeScale < 1) {
								// Dimension stores whole pixels, so the scaled double size is
								// converted to ints here.
								imageSize.setSize(imageSize.width * resizeScale, imageSize.height * resizeScale);
							}
							final BufferedImage scaled = new BufferedImage(imageSize.width, imageSize.height, BufferedImage.TYPE_4BYTE_ABGR);
							final Graphics graphics = scaled.createGraphics();
							graphics.drawImage(previewImage, 0, 0, imageSize.width, imageSize.height, null);
							graphics.dispose();
							final OutputStream outStream = exporter.openOutput(group.getImageName());
							try {
								ImageIO.write(scaled, "png", outStream);
							}
							finally {
								outStream.close();
							}
						}
						finally {
							inStream.close();
						}
					}

					// A further full render whose listener, PreviewCollector, turns each image
					// event into a Hotspot and an image file.
					final DiagramImageRequest request = new DiagramImageRequest();
					request.setEditable(false);
					request.fullRender = true;
					request.diagram = diagram;
					final Dimension preferredSize = diagramModel.getDiagramSize(diagram, 1, null, true);
					request.width = preferredSize.width;
					request.height = preferredSize.height;
					request.setSize(new Dimension(preferredSize.width, preferredSize.height));
					request.setHighQuality(true);
					// A limit of -1 in either direction leaves the request without a maximum size.
					if (exporter.getMaxWidth() != -1 && exporter.getMaxHeight() != -1) {
						request.maxSize = new Dimension(exporter.getMaxWidth(), exporter.getMaxHeight());
					}
					request.renderProperties = exporter.getRenderProperties();
					request.renderSettings = exporter.getRenderSettings();
					request.imageType = 3;
					request.component = (Container) exporter.getComponent();
					final LayoutOptions layoutOptions = new LayoutOptions();
					layoutOptions.setStyle(5);
					layoutOptions.setMaximum(200);
					request.layoutOptions = layoutOptions;
					final Collection items = new ArrayList();
					request.imageListener = new PreviewCollector(baseName, items, previews, bounds, exporter);
					diagramModel.render(request);
					// items is filled by PreviewCollector while render runs, so the map can only
					// be read after render returns.
					map = (Hotspot[]) items.toArray(new Hotspot[items.size()]);
				}
				// Only reached when every render above finished; an exception skips it.
				diagramModel.restore(diagram);
			}
			finally {
				if (exportAtBaseLevel) {
					diagram.setDisplayLevel(previousLevel);
				}
			}
		}
		catch (final Exception ex) {
			// Any failure is logged and the page is still initialised below with whatever stories,
			// map and bounds were set before it.
			Logger.error(ex);
		}

		// The backdrop name is passed even for a single-layer diagram, where no backdrop file is
		// written and groups and map are null.
		pageData.initialize(imageName, backdropName, groups, map);
		// The viewport uses the crop bounds and horizontal scale filled by the main render.
		pageData.createViewport(bounds, scale.getX());
		pageData.setStories(stories);
	}

	private static void exportCompositeDiagram(final Diagram2 diagram, final DiagramPage pageData, final Collection exportedNames, final DiagramModel2 diagramModel, final ReferenceExporter exporter, final ExportFilter filter, final ReportContext context) {
		// One list per frame kind: a shape frame per element pair, a connector frame per
		// transition-item preview, a connection frame per state-machine preview; all go to the
		// page at the end.
		final Collection shapes = new ArrayList();
		final Collection connectors = new ArrayList();
		final Collection connections = new ArrayList();
		final ElementImageRenderer imageRenderer = ElementImageRenderer.getInstance();
		final PreviewGenerator previewGenerators = PreviewGenerators.getInstance();

		final ElementPair[] pairs = ((ContainerGraphic) diagram).getElementPairs();
		// Linked model elements and state machines are gathered over all pairs, each once and in
		// first-seen order, so an element shown by several pairs gets one set of previews.
		final Collection customItemElements = new ArrayList();
		final Collection stateItemElements = new ArrayList();
		for (final ElementPair pair : pairs) {
			final String pairBase = elementPairName(pair, filter);
			final String imageName = makeUniqueName(pairBase, exportedNames) + ".png";
			final Rectangle bounds = new Rectangle();
			final Point2D.Float scale = new Point2D.Float(1f, 1f);
			// Renders only this pair, clipped by an overlay, to e.g. Payment_Order.png, filling
			// bounds and scale for its ShapeFrame.
			renderDiagram(pair.getDiagram(), diagramModel, BufferedImage.TYPE_4BYTE_ABGR, "png", imageName, bounds, scale, exporter, null, pair, true, false);

			final String previewName = makeUniqueName(pairBase + "_preview", exportedNames) + ".png";
			// The pair's preview picture comes from ElementImageRenderer rather than from the
			// diagram model.
			final Image previewImage = imageRenderer.renderPreview(pair);
			final Dimension imageSize = new Dimension(previewImage.getWidth(null), previewImage.getHeight(null));
			// A failed preview write is logged and the ShapeFrame is still added with that preview
			// name.
			try {
				writeImage(previewImage, "png", previewName, exporter);
			}
			catch (final Exception ex) {
				Logger.error(ex);
			}
			shapes.add(new ShapeFrame(pair, context, imageName, previewName, scale.getX(), bounds, imageSize));

			final TransitionItemCollection customItemCollection = pair.getOwner().getTransitionItems(false);
			// Only owners whose transition items report meta-model elements contribute; items
			// without a model element are skipped.
			if (customItemCollection != null && customItemCollection.metaModelElementCount() > 0) {
				final TransitionItem[] customItems = customItemCollection.getItems();
				for (final TransitionItem customItem : customItems) {
					final ModelElement3 element = customItem.getModelElement();
					if (element != null && !customItemElements.contains(element)) {
						customItemElements.add(element);
					}
				}
			}
			final StateItemCollection stateItemCollection = pair.getOwner().getStateItems(false);
			if (stateItemCollection != null && stateItemCollection.metaModelElementCount() > 0) {
				final ModelSorter[] stateItems = stateItemCollection.getItems();
				for (final ModelSorter stateItem : stateItems) {
					final StateMachine2 element = stateItem.getStateMachine();
					if (element != null && !stateItemElements.contains(element)) {
						stateItemElements.add(element);
					}
				}
			}
		}

		if (customItemElements.size() > 0) {
			// Previews of linked elements are bounded by a fixed 300x200 size; only ModelNode and
			// MetaModel2 elements get previews, any other type yields none.
			final Dimension previewSize = new Dimension(300, 200);
			for (final ModelElement3 element : (Collection<ModelElement3>) customItemElements) {
				Collection previews = null;
				if (element instanceof ModelNode) {
					previews = previewGenerators.createPreviews((ModelNode) element, false, previewSize);
				}
				else if (element instanceof MetaModel2) {
					previews = previewGenerators.createPreviews((MetaModel2) element, false, previewSize);
				}
				if (previews != null && previews.size() > 0) {
					final String elementName = ElementText.getElementDisplayName((ModelElement4) element);
					int index = 1;
					for (final Iterator previewItr = previews.iterator(); previewItr.hasNext();) {
						// Numbering restarts per element, e.g. Customer_preview1,
						// Customer_preview2, each made unique against the run's used names.
						final String previewName = makeUniqueName(elementName + "_preview" + index, exportedNames) + ".png";
						index++;
						final PreviewItem previewItem = (PreviewItem) previewItr.next();
						final Image previewImage = previewItem.getImage();
						final double previewScale = previewItem.getScaleX();
						final Dimension imageSize = new Dimension(previewImage.getWidth(null), previewImage.getHeight(null));
						try {
							writeImage(previewImage, "png", previewName, exporter);
							// The frame id is "diagram" followed by the item id, e.g. diagram42;
							// if writing or the cast fails the error is logged and no frame is
							// added.
							final TransitionItem previewTransition = (TransitionItem) previewItem.getItem();
							connectors.add(new ConnectorFrame(previewTransition, "diagram" + previewTransition.getId(), previewName, previewScale, imageSize));
						}
						catch (final Exception ex) {
							Logger.error(ex);
						}
					}
				}
			}
		}
		if (stateItemElements.size() > 0) {
			final int max = exporter.getMaxWidth();
			final int maxHeight = exporter.getMaxHeight();
			// State-machine previews use the exporter's size limit when both dimensions are set,
			// otherwise a null size is passed.
			final Dimension previewSize = (max != -1 && maxHeight != -1) ? new Dimension(max, exporter.getMaxHeight()) : null;
			for (final StateMachine2 element : (Collection<StateMachine2>) stateItemElements) {
				final Collection previews = previewGenerators.createPreviews(element, true, previewSize);
				if (previews != null && previews.size() > 0) {
					final String elementName = ElementText.getElementDisplayName((ModelElement4) element);
					int index = 1;
					for (final Iterator previewItr = previews.iterator(); previewItr.hasNext();) {
						// Named e.g. Checkout_state1, Checkout_state2.
						final String previewName = makeUniqueName(elementName + "_state" + index, exportedNames) + ".png";
						index++;
						final PreviewItem previewItem = (PreviewItem) previewItr.next();
						final Image previewImage = previewItem.getImage();
						final double previewX = previewItem.getScaleX();
						final double previewY = previewItem.getScaleY();
						try {
							writeImage(previewImage, "png", previewName, exporter);
							final ModelSorter previewState = (ModelSorter) previewItem.getItem();
							// Unlike connector frames, these keep separate horizontal and vertical
							// scales.
							connections.add(new ConnectionFrame(previewState, "diagram" + previewState.getId(), previewName, previewX, previewY));
						}
						catch (final Exception ex) {
							Logger.error(ex);
						}
					}
				}
			}
		}
		// All three frame arrays go to the page, each possibly empty.
		pageData.setFrames((ShapeFrame[]) shapes.toArray(new ShapeFrame[shapes.size()]), (ConnectorFrame[]) connectors.toArray(new ConnectorFrame[connectors.size()]), (ConnectionFrame[]) connections.toArray(new ConnectionFrame[connections.size()]));
	}

	private static DiagramImageResult[] renderDiagram(final Diagram2 diagram, final DiagramModel2 diagramModel, final int imageType, final String format, final String fileName, final Rectangle bounds, final Point2D scale, final ExportOutput output, final DiagramPart part, final ElementPair pair, final boolean fullRender, final boolean backgroundOnly) {
		// Takes the size limits from the output itself.
		return renderDiagram(diagram, diagramModel, imageType, format, fileName, bounds, scale, output, part, pair, output.getMaxWidth(), output.getMaxHeight(), fullRender, backgroundOnly);
	}

	private static DiagramImageResult[] renderDiagram(final Diagram2 diagram, final DiagramModel2 diagramModel, final int imageType, final String format, final String fileName, final Rectangle bounds, final Point2D scale, final ExportOutput output, final DiagramPart part, final ElementPair pair, final int maxWidth, final int maxHeight, final boolean fullRender, final boolean backgroundOnly) {
		final DiagramImageRequest request = new DiagramImageRequest();
		request.setEditable(false);
		request.diagram = diagram;
		request.renderSettings = output.getRenderSettings();
		request.renderProperties = output.getRenderProperties();
		request.drawGrid = false;
		request.imageType = imageType;
		request.component = (Container) output.getComponent();
		request.bounds = bounds;
		request.fullRender = fullRender;
		Dimension size;
		// With a pair, the size is measured with a clip overlay for that pair, so the measured
		// size takes the pair's clip into account.
		if (pair != null) {
			final ClipOverlay overlay = new ClipOverlay();
			overlay.setPair(pair);
			overlay.setEnabled(true);
			final DiagramRequest sizeRequest = new DiagramRequest(diagram, 1, null, true);
			sizeRequest.overlay = overlay;
			size = diagramModel.getDiagramSize(sizeRequest);
		}
		else {
			size = diagramModel.getDiagramSize(diagram, 1, null, true);
		}
		// A null size leaves width and height at the request's defaults.
		if (size != null) {
			request.width = size.width;
			request.height = size.height;
		}
		request.setHighQuality(true);
		request.setCropped(true);
		// Only with both limits set is the size capped, auto scaling turned off and the caller's
		// scale object handed to the request; otherwise this request never receives the scale
		// object.
		if (maxWidth != -1 && maxHeight != -1) {
			request.maxSize = new Dimension(maxWidth, maxHeight);
			request.autoScale = false;
			request.scale = scale;
		}
		if (part != null) {
			request.part = part;
		}
		if (pair != null) {
			// The render request gets its own overlay, separate from the one used to measure the
			// size.
			final ClipOverlay overlay = new ClipOverlay();
			overlay.setEnabled(true);
			overlay.setPair(pair);
			request.overlay = overlay;
		}
		request.backgroundOnly = backgroundOnly;
		request.setExporting(true);
		final Image image = diagramModel.createImage(request);
		// A null image is logged as an unsupported diagram type and no file is written.
		if (image != null) {
			try {
				writeImage(image, format, fileName, output);
			}
			catch (final IOException ex) {
				Logger.error(ex);
			}
		}
		else {
			Logger.error("[ModelExporter] Diagram not supported export as image: " + diagram.getDiagramType() + ", " + diagram.getName());
		}
		// Results are returned even when no image was produced.
		return request.getResults();
	}

	/**
	 * FileImage instances write themselves via writeCustomImage, SvgImage goes through
	 * SvgExporter, and anything else is encoded by ImageIO in the given format and must be a
	 * RenderedImage.
	 */
	public static void writeImage(final Image image, final String format, final String fileName, final ExportOutput output) throws IOException {
		if (!(image instanceof FileImage)) {
			final OutputStream outStream = output.openOutput(fileName);
			// A null stream from the output means the file is skipped without any error.
			if (outStream != null) {
				try {
					if (image instanceof SvgImage) {
						new SvgExporter((SvgImage) image).writeToStream(outStream);
					}
					else {
						ImageIO.write((RenderedImage) image, format, outStream);
					}
				}
				catch (final IOException ex) {
					Logger.error(ex);
				}
				finally {
					outStream.close();
				}
			}
		}
		else {
			writeCustomImage(image, output, fileName);
		}
	}

	/**
	 * Returns what FileImage.writeTo reports, or false when the output gives no stream; an error
	 * on close is logged and does not change the result.
	 */
	static boolean writeCustomImage(final Image image, final ExportOutput output, final String fileName) {
		final OutputStream outStream = output.openOutput(fileName);
		if (outStream != null) {
			try {
				return ((FileImage) image).writeTo(outStream, true, true);
			}
			finally {
				try {
					outStream.close();
				}
				catch (final Exception ex) {
					Logger.error(ex);
				}
			}
		}
		return false;
	}

	private static String diagramName(final Diagram2 diagram, final NameProvider names) {
		// The name comes from the given provider's naming settings and may be null.
		String name = names.getSettings().getNaming().getName(diagram);
		// Communication diagram names carry a "cd:" prefix that is left out of file names
		if (name != null && diagram.getDiagramType().equals("CommunicationDiagram") && name.toLowerCase().startsWith("cd:")) {
			name = name.substring("cd:".length()).trim();
		}
		return name;
	}

	private static String elementPairName(final ElementPair pair, final NameProvider names) {
		final String diagramPart = names.getSettings().getNaming().getName(pair.getDiagram());
		final String ownerPart = names.getSettings().getNaming().getName(pair.getOwner());
		String name;
		// Both parts present give e.g. Main_Customer; only the owner name gives Customer;
		// otherwise the diagram part is used as it is, even when null or empty.
		if (diagramPart != null && diagramPart.length() > 0 && ownerPart != null && ownerPart.length() > 0) {
			name = diagramPart + "_" + ownerPart;
		}
		else if (ownerPart != null && ownerPart.length() > 0) {
			name = ownerPart;
		}
		else {
			name = diagramPart;
		}
		return name;
	}

	private static String uniqueDiagramName(final Diagram2 diagram, final Collection<String> usedNames, final NameProvider names) {
		return makeUniqueName(diagramName(diagram, names), usedNames);
	}

	/**
	 * Reduces the name to word characters and appends a counter until it is
	 * not yet used; used names are compared and recorded in lower case.
	 */
	private static String makeUniqueName(final String name, final Collection<String> usedNames) {
		final String cleaned;
		if (name == null) {
			cleaned = null;
		}
		else {
			// "Order Flow-v2" becomes Order_Flowv2: spaces turn into underscores, other non-word
			// characters are dropped and runs of underscores collapse to one.
			cleaned = name.replaceAll(" ", "_").replaceAll("\\W", "").replaceAll("_+", "_");
		}
		String unique = cleaned;
		int suffix = 2;
		// If order_flowv2 is taken, Order_Flowv22 then Order_Flowv23 are tried; the result is
		// recorded in lower case so later calls skip it.
		while (usedNames.contains(unique.toLowerCase())) {
			unique = cleaned + suffix++;
		}
		usedNames.add(unique.toLowerCase());
		return unique;
	}

	/**
	 * Adds container diagrams that are not selected yet but show items whose
	 * model is part of the export.
	 */
	private static ElementEntry[] withAdditionalDiagrams(ElementEntry[] entries, final ReportContext context) {
		// Selected container diagrams, so none is added a second time.
		final Collection included = new HashSet();
		for (final ElementEntry entry : entries) {
			if (entry.element instanceof ContainerGraphic) {
				included.add(entry.element);
			}
		}
		final Collection additional = new ArrayList();
		// Walks every diagram element of the project model and each diagram it contains.
		final DiagramElement[] elements = DiagramSupport.collectElements(context.getProject().getModel(), true, true);
		for (final DiagramElement element : elements) {
			final Diagram2[] diagrams = element.getDiagramContainer().getDiagramArray();
			if (diagrams != null) {
				for (final Diagram2 diagram : diagrams) {
					if (diagram instanceof ContainerGraphic && !included.contains(diagram)) {
						boolean referencesExported = false;
						final DiagramOwner[] owners = ((ContainerGraphic) diagram).getOwners();
						if (owners != null) {
							for (final DiagramOwner owner : owners) {
								final TransitionItemCollection items = owner.getTransitionItems(false);
								if (items != null) {
									for (final TransitionItem item : items.getItems()) {
										ModelElement3 model;
										if (item.getModelElement() != null) {
											// The item's model element is resolved through its
											// repository before the inclusion check; an item
											// without one checks null.
											model = ModelRepository2.findAcceptHistoryModel(item.getModelElement().getModelRepository(), item.getModelElement());
										}
										else {
											model = null;
										}
										if (context.isIncluded(model)) {
											referencesExported = true;
											// One included model is enough; this break ends the
											// item loop and the check below ends the owner loop.
											break;
										}
									}
									if (referencesExported) {
										break;
									}
								}
							}
						}
						if (referencesExported) {
							additional.add((ContainerGraphic) diagram);
						}
					}
				}
			}
		}
		if (additional.size() > 0) {
			// Additional diagrams go after the original entries, each paired with its own project.
			final ElementEntry[] extended = new ElementEntry[entries.length + additional.size()];
			System.arraycopy(entries, 0, extended, 0, entries.length);
			int position = entries.length;
			for (final ContainerGraphic diagram : (Collection<ContainerGraphic>) additional) {
				extended[position] = new ElementEntry(diagram, diagram.getProject());
				position++;
			}
			entries = extended;
		}
		return entries;
	}
}
