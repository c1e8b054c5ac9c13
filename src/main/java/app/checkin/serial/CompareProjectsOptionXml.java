/*
 * Reads and writes a CompareProjectsOption as XML. The root has an optional diagramId attribute
 * and an AcceptModels element whose AcceptModel children carry ids. Parsing turns the ids and the
 * diagram id into a HistoryFilter selection, and writing reads them back through the selection's
 * getNames and getLabel. Both directions return null rather than a partial result.
 */
package app.checkin.serial;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.checkin.MappingHandler;
import app.util.Logger;
import app.teamwork2.HistoryFilter;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class CompareProjectsOptionXml  {

	private static final String ROOT_TAG = "CompareProjectsOption";

	// wybrane identyfikatory
	private static final String ACCEPT_MODELS_TAG = "AcceptModels";
	private static final String ACCEPT_MODEL_TAG = "AcceptModel";
	private static final String ID_ATTR = "id";
	
	// wybrany identyfikator diagramu
	 private static final String DIAGRAM_ID_ATTR = "diagramId";
	 
	/**
	 * Parsowanie dokumento.
	 * 
	 * @param source - strumień wejściowy
	 * @return wynik
	 */
	public CompareProjectsOption parse(InputStream source) {
		if (source == null) {
			return null;
		}
		try {
			XmlDocument2 document = new XmlDocument2();
			XmlElement root = document.load(source).getRootElement();
			String diagramId = root.getAttribute(DIAGRAM_ID_ATTR, (String)null);
			XmlElement acceptModels = root.getElement(ACCEPT_MODELS_TAG, 0);
			if (acceptModels == null) {
				return null;
			}
			List identifiers = new ArrayList();
			for (Iterator iter = acceptModels.getElements(ACCEPT_MODEL_TAG); iter.hasNext();) {
				XmlElement acceptModel = (XmlElement)iter.next();
				String id = acceptModel.getAttributeValue(ID_ATTR);
				if (id != null) {
					identifiers.add(id);
				}
			}
			// An AcceptModels element with no id-bearing children also gives null. So an option
			// whose getNames is an empty array writes an empty AcceptModels that parses back to
			// null.
			if (identifiers.isEmpty()) {
				return null;
			}
			// The ids reach the filter in document order, with AcceptModel elements that lack an
			// id skipped.
			MappingHandler selection = new HistoryFilter((String[])identifiers.toArray(new String[identifiers.size()]), diagramId);
			CompareProjectsOption result = new CompareProjectsOption();
			result.setSelection(selection);
			return result;
		}
		catch (Exception ex) {
			// A failure in loading or reading the document is logged and turned into null, the
			// same result as an absent selection.
			Logger.error(ex);
			return null;
		}
	}
	
	/**
	 * Konwertuje dany obiekt <code>CompareProjectsOption</code> do postaci xml.
	 */
	public String toXml(CompareProjectsOption option){
		if (option == null) {
			return null;
		}
		MappingHandler selection = option.getSelection();
		if (selection == null) {
			return null;
		}
		String[] identifiers = selection.getNames();
		if (identifiers == null) {
			return null;
		}
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.getDocumentNode().addElement(ROOT_TAG);
		String diagramId = selection.getLabel();
		// The attribute is written only for a non-null label. Parsing reads a missing attribute as
		// null, so a null label round-trips.
		if (diagramId != null) {
			root.setAttribute(DIAGRAM_ID_ATTR, diagramId);
		}
		XmlElement acceptModels = root.addElement(ACCEPT_MODELS_TAG);
		for (int i = 0; i < identifiers.length; i++) {
			XmlElement acceptModel = acceptModels.addElement(ACCEPT_MODEL_TAG);
				acceptModel.setAttribute(ID_ATTR, identifiers[i]);
		}
		return doc.toXmlString();
	}

}
