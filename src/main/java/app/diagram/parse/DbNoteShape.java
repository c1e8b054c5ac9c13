/*
 * Builds a text-box note from a diagram XML element. load creates the shape, copies its id, object
 * id, bounds, colours, gradient mode and text, reports each value it cannot parse against the
 * shape without stopping, and then registers this parser with the context. release reads the note
 * field, so it must run after load.
 */
package app.diagram.parse;

import java.awt.Rectangle;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.TableSupplier;
import app.visio.model.Shape2;
import app.visio.model.TextBoxShape;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;

public class DbNoteShape extends ObjectParserBase implements TableSupplier {
	/**
	 * Null until load runs; getTable and release both read it.
	 */
	private Shape2 note;

	public DbNoteShape(XmlElement element, LogicalModelReader context) {
		super(element, context);
	}

	/**
	 * @see app.visio.events.TableSupplier#getTable()
	 */
	public Shape2 getTable() {
		return note;
	}

	/**
	 * @see app.diagram.parse.ObjectParserBase#init()
	 */
	@Override
	public void init() {
	}

	/**
	 * @see app.diagram.parse.ObjectParserBase#load()
	 */
	@Override
	public void load() {
		LogicalModelReader context = getContext();
		XmlElement element = getElement();

		TextBoxShape newNote = new TextBoxShape();
		this.note = newNote;
		newNote.setUseCodeAsName(context.isUsingCodeAsName());
		newNote.setId(element.getAttribute("Id", (String) null));
		newNote.setObjectName(readNamedValue(element, "a:ObjectID"));

		//** Flipped by default; a negative height in the rect clears it
		newNote.setFlipped(true);

		String value = readNamedValue(element, "a:Rect");
		Rectangle rect = null;
		try {
			// parseRect returns null when the value does not split into four comma-separated
			// parts, so such a rect is skipped without a report. A non-numeric part throws and is
			// reported below. For example, "(10,50),(110,20)" gives x 10, y 50, width 100 and
			// height -30.
			if (value != null && (rect = ShapeParser.parseRect(value)) != null) {
				if (rect.height < 0) {
					rect.height *= -1;
					newNote.setFlipped(false);
				}
				newNote.setLocation(rect.getLocation());
				newNote.setSize(rect.getSize());
			}
		} catch (Exception e) {
			// A failed parse leaves location and size unset and the shape still flipped.
			context.reportShape(newNote, element, LanguageManager.getInstance().formatOne("'s Unknown Rect: {0}", value));
		}
		
		value = readNamedValue(element, "a:LineColor");
		try {
			if (value != null) {
				// Integer.parseInt throws on non-decimal text, which lands in the catch. A
				// negative number makes colorFromInt return null, which is set without a report.
				newNote.setLineColor(ShapeParser.colorFromInt(Integer.parseInt(value)));
			}
		} catch (Exception e) {
			context.reportShape(newNote, element, LanguageManager.getInstance().formatOne("'s Unknown Line Color: {0}", value));
		}

		value = readNamedValue(element, "a:FillColor");
		try {
			if (value != null) {
				newNote.setFillColor(ShapeParser.colorFromInt(Integer.parseInt(value)));
			}
		} catch (Exception e) {
			context.reportShape(newNote, element, LanguageManager.getInstance().formatOne("'s Unknown Fill Color: {0}", value));
		}

		value = readNamedValue(element, "a:GradientEndColor");
		try {
			if (value != null) {
				newNote.setGradientEndColor(ShapeParser.colorFromInt(Integer.parseInt(value)));
			}
		} catch (Exception e) {
			context.reportShape(newNote, element, LanguageManager.getInstance().formatOne("'s Unknown Gradient End Color: {0}", value));
		}

		value = readNamedValue(element, "a:GradientFillMode");
		if (value != null) {
			Integer mode = ShapeParser.parseGradientFillMode(value);
			if (mode != null) {
				newNote.setGradientFillMode(mode.intValue());
			} else {
				context.reportShape(newNote, element, LanguageManager.getInstance().formatOne("'s Unknown Gradient Fill Mode: {0}", value));
			}
		}
		
		value = readNamedValue(element, "a:Text");
		if (value != null) {
			// rtfToHtml returns null both for text without an RTF header and for RTF it fails to
			// convert, so either case stores the raw string as plain text.
			String html = ShapeParser.rtfToHtml(value);
			if (html != null) {
				newNote.setHtml(html);
			} else {
				newNote.setText(value);
			}
		}
		
		context.addLoader(this);
	}

	/**
	 * @see app.diagram.parse.ObjectParserBase#release()
	 */
	@Override
	public void release() {
		// The name is derived only when no a:ObjectID was read and the shape sits on a sheet with
		// an owner name. For example, owner "M" and shape name "N1" give "M.N1".
		Shape2 newNote = this.note;
		if (newNote.getObjectName() == null
				&& newNote.getSheet() != null
				&& newNote.getSheet().getOwnerName() != null) {
			//** Contextualize the name
			newNote.setObjectName(newNote.getSheet().getOwnerName() + "." + newNote.getShapeName());
		}
	}
}
