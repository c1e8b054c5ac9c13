/*
 * Reads a database view into a SectionGroup in two passes. init creates the group, sets its id and
 * object id, registers this parser with the context, and collects each o:ViewColumn that readKey
 * turns into a step. load needs the group made by init: it sets the name, code and comment and
 * passes every column element to updateKey.
 */
package app.diagram.parse;

import java.util.Iterator;

import app.report2.LogicalModelReader;
import app.visio.events.ProcessSupplier;
import app.visio.model.SectionGroup;
import app.xml.XmlElement;

public class DbViewShape extends ObjectParserBase implements ProcessSupplier {
	private SectionGroup view;

	public DbViewShape(XmlElement element, LogicalModelReader context) {
		super(element, context);
	}

	/**
	 * @see app.visio.events.ProcessSupplier#getProcess()
	 */
	public SectionGroup getProcess() {
		return view;
	}

	/**
	 * @see app.diagram.parse.ObjectParserBase#init()
	 */
	@Override
	public void init() {
		LogicalModelReader context = getContext();
		XmlElement element = getElement();

		Iterator iter;
		XmlElement objElement;
		app.visio.model.Step step;

		SectionGroup newView = new SectionGroup();
		this.view = newView;
		newView.setId(element.getAttribute("Id", (String) null));
		newView.setObjectName(readNamedValue(element, "a:ObjectID"));

		context.addLoader(this);

		//** Read the Columns that the view uses
		XmlElement colsElement = element.getChild("c:Columns", 0);
		if (colsElement != null) {
			iter = colsElement.getChildren("o:ViewColumn");
			while (iter.hasNext()) {
				objElement = (XmlElement) iter.next();
				// Columns for which readKey returns null are skipped, so the group can hold fewer
				// columns than the XML lists.
				if ((step = context.readKey(objElement)) != null) {
					newView.addColumn(step);
				}
			}
		}
	}

	/**
	 * @see app.diagram.parse.ObjectParserBase#load()
	 */
	@Override
	public void load() {
		LogicalModelReader context = getContext();
		XmlElement element = getElement();

		Iterator iter;
		XmlElement objElement;
		SectionGroup newView = this.view;
		
		// The name and code child keys come from the context rather than being fixed here.
		newView.setName(readNamedValue(element, context.getNameKey()));
		newView.setCode(readNamedValue(element, context.getCodeKey()));
		newView.setComment(readNamedValue(element, "a:Comment"));
			
		//** Read the Columns that the view uses
		XmlElement colsElement = element.getChild("c:Columns", 0);
		if (colsElement != null) {
			iter = colsElement.getChildren("o:ViewColumn");
			while (iter.hasNext()) {
				objElement = (XmlElement) iter.next();
				// Every o:ViewColumn child is passed here, including any that readKey skipped in
				// init.
				context.updateKey(objElement);
			}
		}
	}

	/**
	 * @see app.diagram.parse.ObjectParserBase#release()
	 */
	@Override
	public void release() {
	}
}
