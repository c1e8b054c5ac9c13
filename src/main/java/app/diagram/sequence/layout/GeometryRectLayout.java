package app.diagram.sequence.layout;

import java.awt.Rectangle;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramElementImporter;
import app.diagram.DiagramElement;
import app.xml.XmlElement;
import app.melvobex.XmiFormatUtils;

/**
 * This class reads the bounds of the elements of a sequence diagram from
 * their geometry attribute.
 */
public class GeometryRectLayout extends DiagramElementImporter
{
	/**
	 * Applies the bounds found in the geometry attribute; lifelines are placed
	 * at a fixed top.
	 */
	@Override
	protected void applyBounds(DiagramElementBuilder builder, XmlElement node, DiagramElement artifact, DiagramContext ctx)
	{
		String geometry = node.attribute("geometry", (String) null);
		if (geometry != null)
		{
			Rectangle r = null;
			if (geometry.indexOf("Left") > -1)
				r = parseLeftRight(geometry, artifact);
			else
				r = parseRectangle(geometry, artifact);
			if (r != null)
			{
				// Lifelines keep their parsed x and size but always start at y = 40.
				if (artifact.getTypeName().equals("InteractionLifeLine"))
					r.y = 40;
				artifact.setBounds(r.x, r.y, r.width, r.height);
			}
		}
	}

	/**
	 * Reads comma separated x, y, width and height values; values larger than
	 * the current ones are scaled down by three.
	 */
	private Rectangle parseRectangle(String type, DiagramElement artifact)
	{
		StringBuffer buffer = new StringBuffer(type);
		int x = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(buffer, ","), artifact.getX());
		int y = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(buffer, ","), artifact.getY());
		int w = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(buffer, ","), artifact.getWidth());
		int h = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(buffer, ","), artifact.getHeight());
		// Each value is divided by three only when it exceeds the current one, so values that are
		// already small stay as they are; a value that cannot be read keeps the current one.
		if (x > artifact.getX())
			x = x / 3;
		if (y > artifact.getY())
			y = y / 3;
		if (w > artifact.getWidth())
			w = w / 3;
		if (h > artifact.getHeight())
			h = h / 3;
		return new Rectangle(x, y, w, h);
	}

	/**
	 * This layout is identified by the presence of the "Left=" and "Top="
	 * values within the geometry attribute.
	 * 
	 * geometry="Left=139;Top=40;Right=324;Bottom=275;"
	 */
	private Rectangle parseLeftRight(String type, DiagramElement artifact)
	{
		int pa = indexAfterLabel(type, "Left=");
		int pb = indexAfterLabel(type, "Top=");
		int pc = indexAfterLabel(type, "Right=");
		int pd = indexAfterLabel(type, "Bottom=");
		int x = parseCoordinate(type, pa, artifact.getX());
		int y = parseCoordinate(type, pb, artifact.getY());
		// Right and Bottom fall back to the current far edges and are then turned into sizes:
		// Left=139 with Right=324 gives width 185.
		int w = parseCoordinate(type, pc, artifact.getWidth() + x);
		int h = parseCoordinate(type, pd, artifact.getHeight() + y);
		w -= x;
		h -= y;
		return new Rectangle(x, y, w, h);
	}

	private int indexAfterLabel(String type, String marker)
	{
		int p = type.indexOf(marker);
		if (p > -1)
			p += marker.length();
		return p;
	}

	private int parseCoordinate(String type, int pa, int defValue)
	{
		if (pa > -1)
		{
			// The last value may omit its closing ";", and then it runs to the end of the string.
			int pb = type.indexOf(";", pa);
			String token;
			if (pb < 0)
				token = type.substring(pa);
			else
				token = type.substring(pa, pb);
			return XmiFormatUtils.parseIntOr(token, defValue);
		}
		return defValue;
	}

	/** {@inheritDoc} */
	@Override
	public void visitRelation(XmlElement node, XmlElement sFrom, DiagramElement artifact, DiagramContext ctx, DiagramElementBuilder builder)
	{
		super.visitRelation(node, sFrom, artifact, ctx, builder);
	}
}
