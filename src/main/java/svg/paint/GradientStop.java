/*
 * Parses one gradient stop element into an offset and a color. Declarations in its "style"
 * attribute are first copied onto the element as attributes, and then stop-color, offset and
 * stop-opacity are read from there. GradientNode.loadStops builds these objects and reads only
 * getOffset and getColor.
 */
package svg.paint;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

import app.util.Logger;

class GradientStop extends SvgElement{
	private double offset = 0;  // 梯度停止位置 
	private Color color = null;  // 偏移停止点的颜色值
	final GradientNode gradient;
	public GradientStop(GradientNode gradient, Element element, GradientNode parent) {
		super(element, parent);
		this.gradient = gradient;
		// 将style中的属性展开为元素属性
		applyStyle(element);	
		color = ExecResult.parseColor(element.getAttribute("stop-color"));

		// 获取偏移量
		String temp = element.getAttribute("offset");
		try {
			// "50%" gives 0.5, and "0.25" stays 0.25. Input that cannot be parsed is logged and
			// leaves the offset at 0.
			offset = (temp.indexOf('%') == -1)
					? Double.parseDouble(temp.trim())
							: Double.parseDouble(temp.replaceAll("%", "").trim()) / 100.0;
		} catch (NumberFormatException ex) {
			Logger.error("invaild Stop Offset " + temp);
			Logger.trace(ex);
		}

		// 应用不透明度
		if (!element.getAttribute("stop-opacity").equals("")) {
			// Opacity 0 to 1 maps to alpha 0 to 255, with fractions truncated: 0.5 gives 127.
			// Values outside 0 to 1 are clamped to the valid alpha range.
			int alpha = Math.max(0, Math.min(0xff,
					(int) (Double.parseDouble(element.getAttribute("stop-opacity")) * 0xff)));
			// The new Color keeps the parsed RGB values but replaces any alpha the color already
			// had.
			color = new Color(
					color.getRed(), color.getGreen(), color.getBlue(), alpha);
		}
	}
	/** 获取停止点颜色 */
	public Color getColor() {
		return color;
	}
	/**  获取停止点的偏移
	 *          */
	public double getOffset() {
		return offset;
	}
	private void applyStyle(Element element) {
		if (element.getAttribute("style") == "") return;

		String attribute = element.getAttribute("style");
		Pattern p = null;
		Matcher f = null;
		String pstr = "([^:]+):([^;]+);";

		// 提取属性列表
		p = Pattern.compile(pstr);
		// The appended ";" lets the last declaration match even without its own semicolon. For
		// example, "stop-color:red;stop-opacity:0.5" yields both pairs.
		f = p.matcher(attribute.trim() + ";");
		while (f.find()) {
			element.setAttribute(f.group(1).trim(), f.group(2).trim());
		}
	}
}
