/*
 * Converts key records (KeyInfo) to and from an XML form whose root holds one child element per
 * field, each carrying its value in a value attribute, plus a data element holding the signature
 * as encoded text and a hash element holding the file name as text. Reading goes through readKey
 * or readKeyString into a fresh XmlDocument2 parser and then parseKeyNode, which walks the root's
 * children. Writing builds the same tree in writeKey, which saves it to a file, or in encodeKey,
 * which serializes it to a string. The element-to-field pairing in parseKeyNode mirrors the one in
 * both writers, so a written key reads back with the same values.
 */
package app.license;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import licensing.crypto.TextDecoder;
import licensing.crypto.TextEncoder;
import app.util.Logger;

public class KeyFileManager
{
	// names of the main elements in the key xml file
	public static final String ROOT_ELEMENT_NAME = "vphttpKey";
	public static final String KEY_ID_ELEMENT = "keyId";
	public static final String PRODUCT_NAME_ELEMENT = "productName";
	public static final String VERSION_ELEMENT = "version";
	public static final String USER_NAME_ELEMENT = "userName";
	public static final String EMAIL_ELEMENT = "email";
	public static final String EXPIRE_DATE_ELEMENT = "expireDate";
	public static final String DATA_ELEMENT = "data";
	public static final String HASH_ELEMENT = "hash"; // filename
	public static final String VALUE_ATTRIBUTE = "value";
	
	public static final String OUTPUT_PATH_PARAM = "outputPath";
	
	/**
	 * Parser from the most recent read; every read call replaces it, so reads on one instance from
	 * several threads overwrite each other's parser.
	 */
	private XmlDocument2 xmlReader;
	private XmlDocument xmlNode;

	public KeyFileManager()
	{
	}
	
	/**
	 * Opens the file and delegates to readKey(InputStream); any exception is logged and yields
	 * null instead of a key.
	 */
	public KeyInfo readKey(File inputFile)
	{
		KeyInfo zeKey = null;
		try
		{
			FileInputStream fis = new FileInputStream(inputFile);
			zeKey = readKey(fis);
			fis.close();
		}
		catch(Exception ex)
		{
			Logger.error(ex);
		}
		return zeKey;
	}

	/**
	 * Parses the whole stream as one XML document and converts its root's children into a KeyInfo.
	 */
	public KeyInfo readKey(InputStream inputStream)
	{
		xmlReader = new XmlDocument2();
		return parseKeyNode(xmlReader.parseStream(inputStream));
	}

	public KeyInfo readKeyString(String xmldata)
	{
		xmlReader = new XmlDocument2();
		return parseKeyNode(xmlReader.parseString(xmldata));
	}

	
	/**
	 * Treats the input as pairs: each key's XML is split across two consecutive strings, which are
	 * joined and parsed into the slot at the even index, while odd slots of the result stay null.
	 * For example, 4 strings give keys at indexes 0 and 2. The array length must be even, since
	 * each pair reads keysXML[i + 1].
	 */
	public KeyInfo[] readKeys(String[] keysXML){
		KeyInfo[] keys = new KeyInfo[keysXML.length];
		for (int i = 0; i < keysXML.length; i++, i++) {
			keys[i] = this.readKeyString(keysXML[i] + keysXML[i + 1]);
		}
		return keys;				
	}

	/** 
	 * Returns a KetInfo VpKey that corresponds to the XMLDocument node;
	 * 
	 * @param xmlDoc the XML node that hopefully corresponds to a key
	 * @return the key corresponding to the node
	 */
	 public KeyInfo parseKeyNode(XmlDocument xmlDoc){
		KeyInfo key = new KeyInfo();
		// Only the root's direct children are examined; their order does not matter, and a
		// repeated element overwrites the value set by an earlier one.
		Iterator iter = xmlDoc.getRoot().childIterator();
		while (iter.hasNext()) {
			XmlElement elt = (XmlElement) iter.next();
			// Each element feeds the same KeyInfo setter whose getter writeKey and encodeKey use
			// for that element, e.g. keyId carries the product name and productName carries the
			// user name.
			if (KEY_ID_ELEMENT.equals(elt.getName())) {
				key.setProductName(elt.getAttribute(VALUE_ATTRIBUTE));
			}
			else if (PRODUCT_NAME_ELEMENT.equals(elt.getName())) {
				key.setUserName(elt.getAttribute(VALUE_ATTRIBUTE));
			}
			else if (VERSION_ELEMENT.equals(elt.getName())) {
				key.setEmail(elt.getAttribute(VALUE_ATTRIBUTE));
			}
			else if (USER_NAME_ELEMENT.equals(elt.getName())) {
				key.setVersion(elt.getAttribute(VALUE_ATTRIBUTE));
			}
			else if (EMAIL_ELEMENT.equals(elt.getName())) {
				key.setData(elt.getAttribute(VALUE_ATTRIBUTE));
			}
			else if (EXPIRE_DATE_ELEMENT.equals(elt.getName())) {
				// The expire date is read back as a long from the value attribute, matching the
				// long written by the writers.
				key.setExpireDate(elt.getLongAttribute(VALUE_ATTRIBUTE));
			}
			else if (DATA_ELEMENT.equals(elt.getName())) {
				// Unlike the other fields, the signature comes from the text of the data element's
				// first child, not from an attribute.
				String hexValue = (elt.getChild(0)).getText();
		    	// This buffer only backs the decoder's input stream; fileContent is then replaced
		    	// by the array that decode returns.
		    	byte[] fileContent = new byte[1024];
		    	ByteArrayInputStream strInputBuffer = new ByteArrayInputStream(fileContent);
		    	TextDecoder decoder = new TextDecoder(strInputBuffer);
		    	try
		    	{
			    	fileContent = decoder.decode(hexValue);
			    	key.setSignature(fileContent);
		    	}
		    	finally
		    	{
			    	try
				    {
				        // Closing runs whether or not decoding succeeded; a close failure is only
				        // logged at debug level and does not affect the key.
				        decoder.close();
				    }
				    catch (IOException ex)
				    {
				        Logger.debug(ex);
				    }
		    	}
			}
			else if (HASH_ELEMENT.equals(elt.getName())) {
				key.setFileName((elt.getChild(0)).getText());
			}
			else {
				// Unrecognized elements are logged and skipped, so extra elements do not stop
				// parsing.
				Logger.warn(elt.getName() + " is not yet supported in KeyXMLReader ");
			}			
		}
		return key;
	}

	/**
	 * Write <KeyInfo vpkey>  to XML format into a File(outputFile)
	 * 
	 * @param outputFile
	 * @param vpkey
	 */
	public void writeKey(File outputFile, KeyInfo vpkey) {
		// Build XML document and write to a File
		XmlDocument2 xmlDoc = new XmlDocument2();
		// The tree built here must match encodeKey and parseKeyNode: the same element names, the
		// same getter per element, value attributes for scalar fields and text for data and hash.
		XmlElement rootNode = (XmlElement) xmlDoc.getDocumentNode().addChild(ROOT_ELEMENT_NAME);
		XmlElement childNode;
		
		childNode = (XmlElement) rootNode.addChild(KEY_ID_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getProductName());
		childNode = (XmlElement) rootNode.addChild(PRODUCT_NAME_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getUserName());
		childNode = (XmlElement) rootNode.addChild(VERSION_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getEmail());
		childNode = (XmlElement) rootNode.addChild(USER_NAME_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getVersion());
		childNode = (XmlElement) rootNode.addChild(EMAIL_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getData());
		childNode = (XmlElement) rootNode.addChild(EXPIRE_DATE_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getExpireDate());
	
		XmlElement elt = (XmlElement) rootNode.addChild(DATA_ELEMENT);
			   		   
		byte[] data = vpkey.getSignature();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TextEncoder encoder = new TextEncoder(out);
		try
		{
			String encodedbinFileData = encoder.encode(data);
			elt.setText(encodedbinFileData);
		}
		finally
		{
			try
		    {
		    	encoder.close();
		    }
		    catch (IOException ex)
		    {
		        Logger.debug(ex);
		    }
		}   
		childNode = (XmlElement) rootNode.addChild(HASH_ELEMENT);
		// The file name is stored as element text, which parseKeyNode reads through the element's
		// first child.
		childNode.setText(vpkey.getFileName());

		xmlDoc.save(outputFile);
	}

	/** 
	 * Returns Serialize String value associated to the KeyInfo VpKey;
	 * 
	 * @param vpkeys 
	 * @return XML Document as a String
	 */
	 
	 public String[] encodeKeys(KeyInfo[] vpkeys)
	 {
		 // Produces one XML string per key, in the same order as the input array.
		 String[] xmlStrings = new String[vpkeys.length];
		 for (int i = 0; i < vpkeys.length; i++)
		 {
			 xmlStrings[i] = encodeKey(vpkeys[i]);
		 }
		 return xmlStrings;
	 }
	
	/** 
	 * Returns tXML Serialize String value associated to one KeyInfo key;
	 * 
	 * @param vpkey 
	 * @return XML Document as a String
	 */
	public String encodeKey(KeyInfo vpkey)
	{
		// Build XML document
		XmlDocument2 xmlDoc = new XmlDocument2();
		// Builds the same tree as writeKey but returns it serialized instead of saving it, so the
		// two methods must be changed together.
		XmlElement rootNode = (XmlElement) xmlDoc.getDocumentNode().addChild(ROOT_ELEMENT_NAME);
		XmlElement childNode;
		
		childNode = (XmlElement) rootNode.addChild(KEY_ID_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getProductName());
		childNode = (XmlElement) rootNode.addChild(PRODUCT_NAME_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getUserName());
		childNode = (XmlElement) rootNode.addChild(VERSION_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getEmail());
		childNode = (XmlElement) rootNode.addChild(USER_NAME_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getVersion());
		childNode = (XmlElement) rootNode.addChild(EMAIL_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getData());
		childNode = (XmlElement) rootNode.addChild(EXPIRE_DATE_ELEMENT);
		childNode.setAttribute(VALUE_ATTRIBUTE, vpkey.getExpireDate());

		XmlElement elt = (XmlElement) rootNode.addChild(DATA_ELEMENT);
			   		   
		byte[] data = vpkey.getSignature();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TextEncoder encoder = new TextEncoder(out);
		try
		{
			String encodedbinFileData = encoder.encode(data);
			elt.setText(encodedbinFileData);
		}
		finally
		{
			try
		    {
		        encoder.close();
		    }
		    catch (IOException ex)
		    {
		        Logger.debug(ex);
		    }
		}   		
		childNode = (XmlElement) rootNode.addChild(HASH_ELEMENT);
		childNode.setText(vpkey.getFileName());
		return xmlDoc.serialize();
	}
}
