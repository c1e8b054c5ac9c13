package app.xml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.ArrayList;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * An XML document: read from a file, a stream or a string with the JDK's parser, and written back
 * with the JDK's transformer. As an element it is the document node, whose one child is the root
 * element. A file or text that is not well-formed XML, or that cannot be read, is reported as an
 * UncheckedIOException naming the line and column. Writing reports success as a boolean.
 */
public class XmlDocument extends XmlElement
{
	private File file;
	private final XmlDocType docType = new XmlDocType();
	private boolean ignoreComments;
	private boolean namespaceAware;
	private boolean ignoreWhitespace = true;
	private boolean formatted = true;

	public XmlDocument()
	{
		super(emptyDocument());
	}

	private static Document emptyDocument()
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private Document dom()
	{
		return (Document) node;
	}

	// ---- reading ------------------------------------------------------------------------------

	private <D extends XmlDocument> D read(InputSource source, String where)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setIgnoringComments(ignoreComments);
			factory.setNamespaceAware(namespaceAware);
			factory.setCoalescing(true);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setXIncludeAware(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new ErrorHandler()
			{
				public void warning(SAXParseException e)
				{
				}

				public void error(SAXParseException e)
				{
				}

				public void fatalError(SAXParseException e) throws SAXException
				{
					throw e;
				}
			});
			Document document = builder.parse(source);
			if (ignoreWhitespace)
				dropLayout(document.getDocumentElement());
			attach(document);
			org.w3c.dom.DocumentType declared = document.getDoctype();
			docType.setName(declared == null ? null : declared.getName());
			docType.setPublicId(declared == null ? null : declared.getPublicId());
			docType.setSystemId(declared == null ? null : declared.getSystemId());
			return self();
		}
		catch (SAXParseException e)
		{
			throw new UncheckedIOException(new IOException(where + ", line " + e.getLineNumber() + ", column "
					+ e.getColumnNumber() + ": " + e.getMessage(), e));
		}
		catch (SAXException | ParserConfigurationException e)
		{
			throw new UncheckedIOException(new IOException(where + ": " + e.getMessage(), e));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** Removes the white space that only lays out child elements; text of text-only elements stays. */
	private static void dropLayout(Node element)
	{
		boolean hasElements = false;
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
			hasElements |= n.getNodeType() == Node.ELEMENT_NODE;
		for (Node n = element.getFirstChild(), next; n != null; n = next)
		{
			next = n.getNextSibling();
			if (n.getNodeType() == Node.ELEMENT_NODE)
				dropLayout(n);
			else if (hasElements && n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty())
				element.removeChild(n);
		}
	}

	@SuppressWarnings("unchecked")
	private <D extends XmlDocument> D self()
	{
		return (D) this;
	}

	/** Reads the stream (which stays open) as this document. */
	public <D extends XmlDocument> D parse(InputStream in)
	{
		return read(new InputSource(in), "XML stream");
	}

	/** Reads XML text as this document. */
	public <D extends XmlDocument> D parse(String xml)
	{
		return read(new InputSource(new StringReader(xml)), "XML text");
	}

	/** Reads the file as this document; save() writes back to it. */
	public <D extends XmlDocument> D parse(File file)
	{
		try (InputStream in = new FileInputStream(file))
		{
			InputSource source = new InputSource(in);
			source.setSystemId(file.toURI().toString());
			read(source, file.getPath());
			this.file = file;
			return self();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public <D extends XmlDocument> D parse(InputStream in, boolean ignored)
	{
		return parse(in);
	}

	public <D extends XmlDocument> D parse(String xml, boolean ignored)
	{
		return parse(xml);
	}

	public <D extends XmlDocument> D parse(File file, boolean ignored)
	{
		return parse(file);
	}

	public <D extends XmlDocument> D load(File file)
	{
		return parse(file);
	}

	public <D extends XmlDocument> D load(File file, boolean ignored)
	{
		return parse(file);
	}

	/** Reads the file to change it: save() writes the document back to the same file. */
	public <D extends XmlDocument> D parseForUpdate(File file, boolean ignored)
	{
		return parse(file);
	}

	public <D extends XmlDocument> D load(InputStream in)
	{
		return parse(in);
	}

	/** Reads the document at the URL, such as a file inside a plug-in bundle. */
	public <D extends XmlDocument> D load(java.net.URL url)
	{
		try (InputStream in = url.openStream())
		{
			return parse(in);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public <D extends XmlDocument> D read(InputStream in)
	{
		return parse(in);
	}

	public <D extends XmlDocument> D read(File file)
	{
		return parse(file);
	}

	public <D extends XmlDocument> D read(File file, boolean ignored)
	{
		return parse(file);
	}

	public <D extends XmlDocument> D read(String xml)
	{
		return parse(xml);
	}

	public <D extends XmlDocument> D readFrom(InputStream in)
	{
		return parse(in);
	}

	public <D extends XmlDocument> D loadFile(File file)
	{
		return parse(file);
	}

	public <D extends XmlDocument> D open(File file)
	{
		return parse(file);
	}

	public <D extends XmlDocument> D loadDocument(File file)
	{
		return parse(file);
	}

	public <D extends XmlDocument> D withFile(File file)
	{
		return parse(file);
	}

	public <D extends XmlDocument> D loadStream(InputStream in)
	{
		return parse(in);
	}

	public <D extends XmlDocument> D parseStream(InputStream in)
	{
		return parse(in);
	}

	public <D extends XmlDocument> D parseString(String xml)
	{
		return parse(xml);
	}

	public void setContent(String xml)
	{
		parse(xml);
	}

	public void setIgnoreComments(boolean ignoreComments)
	{
		this.ignoreComments = ignoreComments;
	}

	/** Whether the next load reads element and attribute names with their namespaces. */
	public void setNamespaceAware(boolean namespaceAware)
	{
		this.namespaceAware = namespaceAware;
	}

	/** Whether white space between child elements is dropped on reading (it is by default). */
	public void setIgnoreWhitespace(boolean ignoreWhitespace)
	{
		this.ignoreWhitespace = ignoreWhitespace;
	}

	/** The parser never validates and always demands well-formed XML, so these change nothing. */
	public void setValidating(boolean validating)
	{
	}

	public void setLenient(boolean lenient)
	{
	}

	public void setCreateNew(boolean createNew)
	{
	}

	/** Whether written XML is indented (it is by default). */
	public void setFormatted(boolean formatted)
	{
		this.formatted = formatted;
	}

	// ---- the tree -----------------------------------------------------------------------------

	/** The document itself, for callers that make and find elements through it. */
	public <D extends XmlDocument> D getDom()
	{
		return self();
	}

	/** The document type declaration that the document is written with. */
	public XmlDocType getDocType()
	{
		return docType;
	}

	public Document toDocument()
	{
		return dom();
	}

	/** Starts over with an empty document. */
	public <D extends XmlDocument> D newDocument()
	{
		attach(emptyDocument());
		return self();
	}

	public <D extends XmlDocument> D createDocument()
	{
		return newDocument();
	}

	public void reset()
	{
		newDocument();
	}

	/** Drops the tree; the document is empty after. */
	public void dispose()
	{
		newDocument();
	}

	public void close()
	{
		dispose();
	}

	public void release()
	{
		dispose();
	}

	public void flush()
	{
	}

	public void finish()
	{
	}

	public <D extends XmlDocument> D getDocument()
	{
		return self();
	}

	public XmlElement getContent()
	{
		return this;
	}

	public <D extends XmlDocument> D getLoadedDocument()
	{
		return self();
	}

	public XmlElement getDocumentNode()
	{
		return this;
	}

	public XmlElement getRootNode()
	{
		return this;
	}

	public XmlElement getDocumentRoot()
	{
		return this;
	}

	public XmlElement getTopNode()
	{
		return this;
	}

	public XmlElement createDocumentNode()
	{
		return newDocument();
	}

	public XmlElement createRoot()
	{
		return newDocument();
	}

	public XmlElement createRootElement()
	{
		return newDocument();
	}

	public <E extends XmlElement> E getRoot()
	{
		return getRootElement();
	}

	/** The number of root elements: 1 once the document has its root, else 0. */
	public int getRootCount()
	{
		return ownerDocument().getDocumentElement() == null ? 0 : 1;
	}

	/** The root element at this index: the document's root for 0, else null. */
	public <E extends XmlElement> E getRoot(int index)
	{
		return index == 0 && getRootCount() > 0 ? getRootElement() : null;
	}

	public <E extends XmlElement> E getDocumentElement()
	{
		return getRootElement();
	}

	public <E extends XmlElement> E getOrCreateRoot()
	{
		return getRootElement();
	}

	/** Makes a new root element with this tag, in place of any root there was. */
	public XmlElement createRootElement(String name)
	{
		Node old = dom().getDocumentElement();
		if (old != null)
			dom().removeChild(old);
		return createChild(name, true);
	}

	public XmlElement createRoot(String name)
	{
		return createRootElement(name);
	}

	public XmlElement addChild(String name)
	{
		return createRootElement(name);
	}

	public XmlElement addElement(String name)
	{
		return createRootElement(name);
	}

	/** Makes the node (or a copy of it, when copy is set) the root element. */
	public void setRoot(XmlNode root, boolean copy, boolean deep)
	{
		Node old = dom().getDocumentElement();
		if (old != null)
			dom().removeChild(old);
		dom().appendChild(copy ? dom().importNode(root.node, deep) : dom().adoptNode(root.node));
	}

	/** A new element of this document, not yet placed. */
	public XmlElement createElement(String name)
	{
		return createChild(name, false);
	}

	/** The elements with this tag anywhere in the document, in document order. */
	public Iterator<XmlElement> getElements(String name)
	{
		List<XmlElement> list = new ArrayList<XmlElement>();
		NodeList found = dom().getElementsByTagName(name);
		for (int i = 0; i < found.getLength(); i++)
			list.add((XmlElement) XmlNode.wrap(found.item(i)));
		return XmlElement.iterate(list);
	}

	// ---- writing ------------------------------------------------------------------------------

	/** The node as XML text; a whole document starts with the XML declaration. */
	static String serialize(Node node, boolean indent)
	{
		return serialize(node, indent, null);
	}

	/** The node as XML text, with the DOCTYPE of the doc type when it names a system id. */
	static String serialize(Node node, boolean indent, XmlDocType docType)
	{
		StringWriter out = new StringWriter();
		if (node instanceof Document)
			out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + (indent ? "\n" : ""));
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			if (docType != null && docType.getSystemId() != null)
			{
				if (docType.getPublicId() != null)
					transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, docType.getPublicId());
				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, docType.getSystemId());
			}
			transformer.transform(new DOMSource(node), new StreamResult(out));
		}
		catch (TransformerException e)
		{
			throw new IllegalStateException(e);
		}
		return out.toString();
	}

	/** The document as XML text, with its declaration; indented when indent is set. */
	public String toXmlString(boolean indent)
	{
		return serialize(node, indent, docType);
	}

	public String toXmlString()
	{
		return toXmlString(formatted);
	}

	public String serialize(boolean indent)
	{
		return toXmlString(indent);
	}

	public String serialize()
	{
		return toXmlString();
	}

	public String toText(boolean indent)
	{
		return toXmlString(indent);
	}

	public String format(boolean indent)
	{
		return toXmlString(indent);
	}

	public String toXml(boolean indent)
	{
		return toXmlString(indent);
	}

	public String asString()
	{
		return toXmlString();
	}

	public String asXml()
	{
		return toXmlString();
	}

	public String getXml()
	{
		return toXmlString();
	}

	public String toString()
	{
		return toXmlString();
	}

	/** Writes the document in UTF-8 to the stream, which stays open; false when that fails. */
	public boolean write(OutputStream out, boolean indent)
	{
		try
		{
			out.write(toXmlString(indent).getBytes(StandardCharsets.UTF_8));
			out.flush();
			return true;
		}
		catch (IOException | RuntimeException e)
		{
			return false;
		}
	}

	public boolean write(OutputStream out)
	{
		return write(out, formatted);
	}

	public boolean save(OutputStream out, boolean indent)
	{
		return write(out, indent);
	}

	public boolean save(OutputStream out)
	{
		return write(out, formatted);
	}

	public boolean writeTo(OutputStream out, boolean indent)
	{
		return write(out, indent);
	}

	public boolean writeTo(OutputStream out)
	{
		return write(out, formatted);
	}

	/** Writes the document to the file, making its folder if needed; false when that fails. */
	public boolean write(File file, boolean indent)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (!write(bytes, indent))
			return false;
		if (file.getAbsoluteFile().getParentFile() != null)
			file.getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file))
		{
			bytes.writeTo(out);
			this.file = file;
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public boolean write(File file)
	{
		return write(file, formatted);
	}

	public boolean save(File file, boolean indent)
	{
		return write(file, indent);
	}

	public boolean save(File file)
	{
		return write(file, formatted);
	}

	public boolean saveTo(File file)
	{
		return write(file, formatted);
	}

	public boolean store(File file, boolean indent)
	{
		return write(file, indent);
	}

	public boolean writeTo(File file)
	{
		return write(file, formatted);
	}

	public boolean writeToFile(File file, boolean indent)
	{
		return write(file, indent);
	}

	/** Writes back to the file the document was read from or last written to. */
	public boolean save(boolean indent)
	{
		return file != null && write(file, indent);
	}

	public boolean save()
	{
		return save(formatted);
	}

}
