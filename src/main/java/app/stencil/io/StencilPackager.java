/*
 * Converts stencil items to and from a package layout. The layout is a details.xml entry holding a
 * StencilInfo element and one model section (SVGModel, Graphics2DModel or ConnectorInfo), plus
 * payload entries such as class files under classpath/ or ConnectorInfo.xml. write and save build
 * this layout in a zip, and writeToContainer builds it in a folder of a FileStore. read, load and
 * readFromContainer reverse it by checking which section details.xml holds, and rekey copies a
 * zipped package with a fresh StencilInfo id. Failures are logged, and readers return null.
 */
package app.stencil.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import app.connector.Canvas2;
import app.connector.Connector;
import app.container.Container;
import app.container.ContainerEntry;
import app.storage.FileStore;
import app.container.PrefixedContainer;
import app.container.ZipContainer;
import app.diagram.target.ItemInfo;
import app.diagram.task.ShapeClassInstaller;
import app.shape.ShapeClassLoader;
import app.svg.BridgeRegistry;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.IdGenerator;
import app.util.Logger;
import svg.paint.SvgImage;
import svg.paint.SvgRoot;

//###############################################
/** A multi purpose stencil packager. */

public class StencilPackager
  {
  /////////////////////////


  /** Copies a stencil package, giving the copy a new stencil id.
    */
  public static void rekey(File inputFile, File outputFile)
    {
    try (InputStream iStr = new FileInputStream(inputFile))
      {
      Container package1 = new ZipContainer();

      package1.load(iStr);

      // details.xml must exist. If the entry is missing, the resulting NullPointerException is
      // logged and no output file is written.
      ContainerEntry detailsEntry = package1.getEntry("details.xml");

      InputStream xmlStr = detailsEntry.openInputStream();

      XmlDocument2 xmlDoc = new XmlDocument2();

      try
        {
        XmlElement newXmlDoc= xmlDoc.parse(xmlStr);
        XmlElement rootElement1 = newXmlDoc.getRootElement();
        // Only the first StencilInfo element gets the new id from IdGenerator; its other
        // attributes and the other entries are left as they were.
        rootElement1.findElements("StencilInfo").next().setAttribute("id", IdGenerator.newId());
        }
      finally
        {
        // The read stream is closed before details.xml is reopened for writing below.
        xmlStr.close();
        }
      // The edited document is written back into the same details.xml entry, so the saved copy
      // differs from the input only in that entry.
      OutputStream xmlOu1 = detailsEntry.openOutputStream();

      xmlDoc.write(xmlOu1);
      xmlOu1.close();
      xmlDoc.close();

      // saveContainerTo writes the whole loaded package to outputFile and closes the file stream
      // itself.
      ArchiveWriter.saveContainerTo(package1, outputFile);

      package1.close();
      }
    catch(Exception e)
      {
      Logger.logError(e);
      }
    }

  public static void save(String sourceDir, Canvas2 item, File file)
    {
    try (OutputStream str = new FileOutputStream(file))
      {
      write(sourceDir, item, str);
      }
    catch (Exception e)
      {
      Logger.logError(e);
      }
    }

  /** Writes the item as a zipped stencil package to the stream and closes it.
    */
  public static void write(String sourceDir, Canvas2 item, OutputStream str)
    {
    try
      {
      Container package1 = new ZipContainer();

      XmlDocument2 xmlDoc = new XmlDocument2();

      XmlElement rootElement1 = xmlDoc.getOrCreateRoot();

      XmlElement detailsElement = rootElement1.addChild("Details");

      XmlElement infoElement = detailsElement.addChild("StencilInfo");

      ItemInfo info = item.getItemInfo();

      // The four attributes come from ItemInfo fields: id from name, name from label, description
      // from display name, and type from type. read rebuilds ItemInfo from these four attributes
      // and reads type back as a single char.
      infoElement.setAttribute("id", info.getName());
      infoElement.setAttribute("name", info.getLabel());
      infoElement.setAttribute("description", info.getDisplayName());
      infoElement.setAttribute("type", info.getType());

      detailsElement.appendChild(infoElement);

      // Only the first matching type is written. An item that is none of the three gets a
      // details.xml with StencilInfo only, which read later turns into a null item.
      if(item instanceof SvgImage)
        writeSvgImage((SvgImage) item, package1, detailsElement);
      else if(item instanceof ShapeClassLoader)
        writeShapeClass(sourceDir, (ShapeClassLoader) item, package1, detailsElement);
      else if(item instanceof Connector)
        writeConnector((Connector) item, package1, detailsElement);

      // details.xml is saved only after the model writers have added their sections. It reaches
      // the zip through a temporary file, since copyFileIntoContainer copies from a File.
      File tmpFile = File.createTempFile("details", ".xml");

      xmlDoc.save(tmpFile);

      ArchiveWriter.copyFileIntoContainer(package1, "details.xml", tmpFile);

      tmpFile.delete();

      // writeContainer serializes the zip into str and closes str.
      ArchiveWriter.writeContainer(package1, str);

      str.close();
      package1.close();
      }
    catch (Exception e)
      {
      Logger.logError(e);
      }
    }

  /** Writes the item into the given folder of the file store.
    */
  public static void writeToContainer(String rootDir, Canvas2 shape, FileStore store, String folder)
    {
    try
      {
      // Unlike write, the entries go straight into folder of the store with no zip wrapper, and
      // nothing is closed here.
      PrefixedContainer container = new PrefixedContainer(store, folder);

      XmlDocument2 xmlDoc = new XmlDocument2();

      XmlElement rootElement1 = xmlDoc.getOrCreateRoot();

      XmlElement detailsElement = rootElement1.addChild("Details");

      XmlElement infoElement = detailsElement.addChild("StencilInfo");

      ItemInfo info = shape.getItemInfo();

      infoElement.setAttribute("id", info.getName());
      infoElement.setAttribute("name", info.getLabel());
      infoElement.setAttribute("description", info.getDisplayName());
      infoElement.setAttribute("type", info.getType());

      detailsElement.appendChild(infoElement);

      if(shape instanceof SvgImage)
        writeSvgImage((SvgImage) shape, container, detailsElement);
      else if(shape instanceof ShapeClassLoader)
        writeShapeClass(rootDir, (ShapeClassLoader) shape, container, detailsElement);
      else if(shape instanceof Connector)
        writeConnector((Connector) shape, container, detailsElement);

      File tmpFile = File.createTempFile("details", ".xml");

      xmlDoc.save(tmpFile);

      ArchiveWriter.copyFileIntoContainer(container, "details.xml", tmpFile);

      tmpFile.delete();
      }
    catch (Exception e)
      {
      Logger.logError(e);
      }
    }

  //----------------------------------

  private static void writeSvgImage(SvgImage image, Container container, XmlElement detailsElement)
    {
    // Create a SVG image model.

    try
      {
      // The registry wraps the same container the package is written to, and render fills the
      // SVGModel element; readSvgImage later expects a doc child inside that element.
      BridgeRegistry brg = new BridgeRegistry(container);

      XmlElement svgModelElement = detailsElement.addChild("SVGModel");

      image.render(brg, svgModelElement);

      detailsElement.appendChild(svgModelElement);
      }
    catch (Exception e)
      {
      Logger.logError(e);
      }
    }

  private static void writeShapeClass(String rootDir, ShapeClassLoader shape, Container container, XmlElement detailsElement)
    {
    String rendererName = shape.getRendererName();
    String modelName = shape.getShapeClassName();
    String[] otherClassNames = shape.getLibraryNames();

    XmlElement model2DElement = detailsElement.addChild("Graphics2DModel");

    detailsElement.appendChild(model2DElement);

    // Renderer element

    XmlElement rendererElement = model2DElement.addChild("ShapeRenderer");

    rendererElement.setAttribute("classname", rendererName);
    model2DElement.appendChild(rendererElement);

    // Model element

    XmlElement modelElement = model2DElement.addChild("ShapeModel");

    modelElement.setAttribute("classname", modelName);
    model2DElement.appendChild(modelElement);

    // Other class element

    XmlElement othersElement = model2DElement.addChild("OtherClass");

    model2DElement.appendChild(othersElement);

    if(otherClassNames != null)
      {
      // Library names are walked from last to first. readShapeClass also fills its array from the
      // last slot down, so if Class elements keep insertion order, the library streams come back
      // in getLibraryNames order.
      for(int i = otherClassNames.length - 1; i >= 0; --i)
        {
        XmlElement classElement = othersElement.addChild("Class");

        classElement.setAttribute("classname", otherClassNames[i]);
        othersElement.appendChild(classElement);
        }
      }

    InputStream classStr = null;
    File classFile = null;

    // Dotted names become paths: for example, a.b.R is read from
    // rootDir/graphics2dshape/classpath/a/b/R.class and stored as entry classpath/a/b/R.class.
    String prefix = rootDir + "/graphics2dshape/";

    String rendererPath = "classpath/" +  rendererName.replace('.', '/');

    classFile = new File(prefix + rendererPath + ".class");

    // copyFileIntoContainer logs a missing or unreadable class file and returns, so the remaining
    // classes are still copied.
    ArchiveWriter.copyFileIntoContainer(container, rendererPath + ".class", classFile);

    String modelPath = "classpath/" +  modelName.replace('.', '/');

    classFile = new File(prefix + modelPath + ".class");

    ArchiveWriter.copyFileIntoContainer(container, modelPath + ".class", classFile);

    if(otherClassNames != null)
      {
      for(int i = otherClassNames.length - 1; i >= 0; --i)
        {
        String othePath = "classpath/" + otherClassNames[i].replace('.', '/');

        classFile = new File(prefix + othePath + ".class");

        ArchiveWriter.copyFileIntoContainer(container, othePath + ".class",  classFile);
        }
      }
    }

  private static void writeConnector(Connector connector, Container container, XmlElement detailsElement)
    {
    try
      {
      // The ConnectorInfo element carries no data and only marks the section that read uses to
      // choose readConnector; the connector itself is serialized into the ConnectorInfo.xml entry.
      XmlElement connectElement = detailsElement.addChild("ConnectorInfo");

      detailsElement.appendChild(connectElement);

      ContainerEntry entry = container.createEntry("ConnectorInfo.xml");

      OutputStream connectStr = entry.openOutputStream();

      connector.saveToStream(connectStr);

      connectStr.close();
      }
    catch (Exception e)
      {
      Logger.logError(e);
      }
    }

  //----------------------------------

  public static Canvas2 load(String rootDir, File stencilFile)
    {
    // read also closes the stream, and any failure yields null after logging.
    try (InputStream iStr = new FileInputStream(stencilFile))
      {
      return read(rootDir, iStr);
      }
    catch(Exception e)
      {
      Logger.logError(e);

      return null;
      }
    }

  private static Connector readConnector(Container container, ItemInfo info, XmlElement connectorElement)
    {
    try
      {
      // The connector is rebuilt only from ConnectorInfo.xml; connectorElement is not consulted,
      // and the ItemInfo from details.xml is then set on the result.
      ContainerEntry entry = container.getEntry("ConnectorInfo.xml");

      Connector connector = Connector.loadFromStream(entry.openInputStream());

      connector.setItemInfo(info);

      return connector;
      }
    catch(Exception e)
      {
      Logger.logError(e);

      return null;
      }
    }

  private static SvgImage readSvgImage(Container container, ItemInfo info, XmlElement svgImageElement)
    {
    // Exceptions here, such as a decode result that is not an SvgRoot, propagate to the caller's
    // catch, so the whole read returns null.
    XmlElement docElement = svgImageElement.findElements("doc").next();

    BridgeRegistry brg = new BridgeRegistry(container);

    SvgRoot root = (SvgRoot) brg.decode(docElement, null);

    return new SvgImage(root, info);
    }

  private static ShapeClassLoader readShapeClass(String rootDir, Container container, ItemInfo info, XmlElement modelElement)
    {
    // Load the classes separately

    try
      {
      XmlElement rendererElement = modelElement.findElements("ShapeRenderer").next();

      // Classname a.b.R maps to entry classpath/a/b/R.class, which matches the path
      // writeShapeClass stored it under.
      String rendererEntryName = rendererElement.getAttribute("classname").replace('.', '/');

      ContainerEntry entry = container.getEntry("classpath/" + rendererEntryName + ".class");

      InputStream rendererStr = entry.openInputStream();

      XmlElement shapeElement = modelElement.findElements("ShapeModel").next();

      String shapeEntryName = shapeElement.getAttribute("classname").replace('.', '/');

      entry = container.getEntry("classpath/" + shapeEntryName + ".class");

      InputStream shapeStr = entry.openInputStream();

      XmlElement othersElement = modelElement.findElements("OtherClass").next();

      // The Class count sizes the stream array. The loop fills the array from the last slot down
      // while the iterator walks forward through the elements.
      int ctr = othersElement.countChildren("Class");

      Iterator<XmlElement> iter = othersElement.findElements("Class");

      XmlElement classElement;

      String classEntryName;

      InputStream[] others = new InputStream[ctr];

      for(int i = ctr - 1; i >= 0; --i)
        {
        classElement = iter.next();

        classEntryName = classElement.getAttribute("classname").replace('.', '/');

        entry = container.getEntry("classpath/" + classEntryName + ".class");

        others[i] = entry.openInputStream();
        }

      ShapeClassInstaller loader = new ShapeClassInstaller();

      // The renderer, model and library class streams are handed to ShapeClassInstaller along with
      // rootDir; they are not closed in this method.
      ShapeClassLoader shapeClass = loader.createClassSet(rootDir, rendererStr, shapeStr, others);

      shapeClass.setItemInfo(info);

      return shapeClass;
      }
    catch(Exception e)
      {
      Logger.logError(e);

      return null;
      }
    }

  /** Reads a zipped stencil package from the stream and closes it.
    */
  public static Canvas2 read(String rootDir, InputStream stencilStr)
    {
    try
      {
      Container package1 = new ZipContainer();

      package1.load(stencilStr);

      ContainerEntry detailsEntry = package1.getEntry("details.xml");

      InputStream str = detailsEntry.openInputStream();

      XmlDocument2 xmlDoc = new XmlDocument2();

      XmlElement newXmlDoc= xmlDoc.parse(str);

      str.close();

      XmlElement detailsElement = newXmlDoc.getRootElement();

      // Only the first StencilInfo element is used.
      XmlElement infoElement = detailsElement.findElements("StencilInfo").next();

      String id     = infoElement.getAttribute("id");
      String name   = infoElement.getAttribute("name");
      String descr  = infoElement.getAttribute("description");
      char   type   = infoElement.getCharAttribute("type");

      ItemInfo info = new ItemInfo(id, name, descr, type);

      Canvas2 item = null;

      // The first section found, in the order SVGModel, Graphics2DModel, ConnectorInfo, picks the
      // reader. With none of them, or when the chosen reader fails, the method returns null.
      if(detailsElement.countChildren("SVGModel") > 0)
        item = readSvgImage(package1, info, detailsElement.findElements("SVGModel").next());
      else if(detailsElement.countChildren("Graphics2DModel") > 0)
        item = readShapeClass(rootDir, package1, info, detailsElement.findElements("Graphics2DModel").next());
      else if(detailsElement.countChildren("ConnectorInfo") > 0)
        item = readConnector(package1, info, detailsElement.findElements("ConnectorInfo").next());

      // The caller's stream is closed here on success; after an exception it is left open.
      stencilStr.close();

      // package1 is closed only after the item reader has run, since the readers pull their
      // entries from it.
      package1.close();

      return item;
      }
    catch(Exception e)
      {
      Logger.logError(e);

      return null;
      }
    }

  /** Reads an item from the given folder of the file store; null if it has no details entry.
    */
  public static Canvas2 readFromContainer(String rootDir, FileStore store, String folder)
    {
    try
      {
      PrefixedContainer container = new PrefixedContainer(store, folder);

      ContainerEntry detailsEntry = container.getEntry("details.xml");

      // A folder without details.xml yields null without logging anything.
      if(detailsEntry == null)
        return null;

      InputStream str = detailsEntry.openInputStream();

      XmlDocument2 xmlDoc = new XmlDocument2();

      XmlElement newXmlDoc  = xmlDoc.parse(str);

      XmlElement detailsElement = newXmlDoc.getRootElement();

      XmlElement infoElement = detailsElement.findElements("StencilInfo").next();

      String id = infoElement.getAttribute("id");
      String name = infoElement.getAttribute("name");
      String descr = infoElement.getAttribute("description");
      char type = infoElement.getCharAttribute("type");

      ItemInfo info = new ItemInfo(id, name, descr, type);

      Canvas2 item = null;

      if(detailsElement.countChildren("SVGModel") > 0)
        item = readSvgImage(container, info, detailsElement.findElements("SVGModel").next());
      else if(detailsElement.countChildren("Graphics2DModel") > 0)
        item = readShapeClass(rootDir, container, info, detailsElement.findElements("Graphics2DModel").next());
      else if(detailsElement.countChildren("ConnectorInfo") > 0)
        item = readConnector(container, info, detailsElement.findElements("ConnectorInfo").next());

      // Only the details stream is closed; the store and its folder stay open.
      str.close();

      return item;
      }
    catch(Exception e)
      {
      Logger.logError(e);

      return null;
      }
    }
  }
