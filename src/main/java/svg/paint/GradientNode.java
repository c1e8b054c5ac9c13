/*
 * Makes an SVG gradient element usable as a Java AWT Paint by filling a CycleMethods shader with
 * the gradient's stop colors and offsets, its gradientTransform and its spreadMethod, then handing
 * all painting calls to that shader. A shader must be present, given to the constructor or through
 * setShader, before any load method runs, because every load method writes straight into it. If
 * the gradient element has no child nodes of its own, its stops come from the gradient it links to
 * through "xlink:href", which the registry resolves. applyTransform later puts an extra transform
 * on top of the one that loadTransform built.
 */
package svg.paint;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.Logger;
import svg.shading.CycleMethods;
import svg.shading.DelegatingColor;

public class GradientNode extends SvgElement implements Paint {
	protected CycleMethods shader = null;

	/**
	 * Used only by resolveLink to look up "#id" targets. The constructors that take just a parent
	 * leave it and element null, so link lookup then finds nothing.
	 */
	private SvgRoot registry;// 包含解析“xlink:href”的注册表。
	private Element element;

	/** 从元素创建渐变节点 */
	public GradientNode(SvgRoot registry,Element element, SvgShape parent) {
		super(element, parent);
		
		this.registry = registry;
		this.element = element;
	}
	public GradientNode(SvgShape parent) { super(parent); }
	public GradientNode(SvgShape parent, CycleMethods shading) {
		super(parent);
		this.shader = shading;
	}

	/** 读取渐变停止 */
	protected void loadStops(Element gd) {
		// 收集停止元素

		NodeList statChildList = gd.getChildNodes();
		// getLength counts every child node, whitespace text included, so the linked gradient is
		// searched only when the element is truly empty.
		if (statChildList.getLength() <= 0) {
			// 没有子节点时沿“xlink:href”链接查找停止元素

			Element prev_node = this.element;
			// The visited set ends reference cycles: for A→B→A, adding A a second time returns
			// false and the loop stops.
			Set<Element> visited = new HashSet<Element>();
			if (prev_node != null) visited.add(prev_node);
			while (true) {
				prev_node = resolveLink(prev_node);
				if (prev_node == null || !visited.add(prev_node)) break; 

				statChildList = prev_node.getChildNodes();
				// This stops at the first linked element that has any children. If the chain ends
				// first, statChildList is still an empty list, so the gradient gets zero stops.
				if (statChildList.getLength() > 0) break; // 存在子项，所以跳出循环
			}
		}

		Vector stepList = new Vector();

		// 收集停止图例
		for (int i = 0; i < statChildList.getLength(); i++) {
			// 检查类型
			if (statChildList.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue; // 如果是元素节点以外的节点，跳过

			Node n = statChildList.item(i);

			/* 获取节点名称(如果不是指定的，就跳过) */
			String name = n.getNodeName();
			if (name.equals("stop") == false)
				continue;

			Element stop_element = (Element) statChildList.item(i);
			stepList.add(new GradientStop(this, stop_element, this));
		}

		// 各停止点的颜色和偏移
		Color[] cls = new Color[stepList.size()];
		double[] ofs = new double[stepList.size()];
		DelegatingColor fill_color = null;
		DelegatingColor stroke_color = null;

		// 渐变用于填充时，取得父形状的填充色和描边色
		if (gd.getAttribute("useType").equals("fill") && super.getParent() instanceof MarkedShape) {
			fill_color = ((MarkedShape) super.getParent()).getFillColor();
			stroke_color = ((MarkedShape) super.getParent()).getStrokeColor();
		}

		double lastPos = 0;
		for (int i = 0; i < stepList.size(); i++) {
			// Each offset is raised to at least the previous offset and then clamped to [0,1]. For
			// example, offsets 0.6, 0.3, 1.4 become 0.6, 0.6, 1.0, and -0.2 as the first offset
			// becomes 0.
			ofs[i] = Math.max(lastPos, ((GradientStop) stepList.elementAt(i)).getOffset());
			if (ofs[i] < 0)
				ofs[i] = 0.0;
			else if (ofs[i] > 1)
				ofs[i] = 1.0;

			lastPos = ofs[i];

			cls[i] = ((GradientStop) stepList.elementAt(i)).getColor();

			// 颜色与填充色或描边色相同时，改用该颜色对象
			if (fill_color != null && fill_color.equals(cls[i]))
				cls[i] = fill_color;
			else if (stroke_color != null && stroke_color.equals(cls[i]))
				cls[i] = stroke_color;

			// A stop with no color becomes black, so the shader never gets null entries.
			if (cls[i] == null) cls[i] = Color.BLACK;
		}

		shader.setColors(cls);
		shader.setFractions(ofs);
	}

	/** 读取梯度变换 */
	protected void loadTransform(Element node) {
		// With no attribute the shader gets the identity transform instead of keeping an earlier
		// one.
		if (node.getAttribute("gradientTransform") == "") {
			shader.setTransform(new AffineTransform());      
			return;
		}

		String trans_param = node.getAttribute("gradientTransform");
		// Each "name(args)" group becomes one command list. For example, "translate(10,20)
		// scale(2)" gives [translate,10,20] and [scale,2].
		Pattern pattern = Pattern.compile("([^(]+)\\(([^)]+)\\)");
		// Only numeric tokens are kept, so commas and spaces between arguments both work as
		// separators, and exponents such as 1e-3 are accepted.
		Pattern patternArgs = Pattern.compile("([0-9\\-\\.eE]+)");

		Matcher m = pattern.matcher(trans_param);
		Matcher n = null;
		Vector cmdtree = null;
		Vector transcmd = new Vector();
		String cmd = null;
		AffineTransform nt = new AffineTransform();

		while (m.find()) {
			cmdtree = new Vector();
			cmdtree.add(m.group(1).trim()); // 类型
			n = patternArgs.matcher(m.group(2).trim());
			while (n.find()) {
				cmdtree.add(n.group(1).trim());
			}
			transcmd.add(cmdtree);
		}

		Vector cmdtree2 = null;

		// Commands are concatenated left to right onto nt, so a later command acts on the
		// gradient's coordinates before an earlier one. Unknown command names are skipped.
		for (int i = 0; i < transcmd.size(); i++) {
			cmdtree2 = (Vector) transcmd.elementAt(i);
			cmd = (String) cmdtree2.elementAt(0);

			// The AffineTransform constructor order is m00, m10, m01, m11, m02, m12, which matches
			// SVG's a, b, c, d, e, f.
			if (cmd.equals("matrix")) {
				nt.concatenate(new AffineTransform(Double
						.parseDouble((String) cmdtree2.elementAt(1)), Double
						.parseDouble((String) cmdtree2.elementAt(2)), Double
						.parseDouble((String) cmdtree2.elementAt(3)), Double
						.parseDouble((String) cmdtree2.elementAt(4)), Double
						.parseDouble((String) cmdtree2.elementAt(5)), Double
						.parseDouble((String) cmdtree2.elementAt(6))));
			} else if (cmd.equals("translate")) {
				// With a single argument, ty defaults to 0.
				if (cmdtree2.size() == 3)
					nt.translate(Double.parseDouble((String) cmdtree2
							.elementAt(1)), Double
							.parseDouble((String) cmdtree2.elementAt(2)));
				else
					nt.translate(Double.parseDouble((String) cmdtree2
							.elementAt(1)), 0);
			} else if (cmd.equals("scale")) {
				// With a single argument, the same factor is used for both axes, so scale(2) means
				// scale(2,2).
				if (cmdtree2.size() == 3)
					nt.scale(
							Double.parseDouble((String) cmdtree2.elementAt(1)),
							Double.parseDouble((String) cmdtree2.elementAt(2)));
				else
					nt
					.scale(
							Double.parseDouble((String) cmdtree2
									.elementAt(1)),
									Double.parseDouble((String) cmdtree2.elementAt(1)));
			} else if (cmd.equals("rotate")) {
				// Angles are in degrees. Three arguments rotate about the point (cx, cy) instead
				// of the origin.
				if (cmdtree2.size() == 4) {
					nt
					.rotate(
							Math
							.toRadians(Double
									.parseDouble((String) cmdtree2
											.elementAt(1))),
											Double
											.parseDouble((String) cmdtree2.elementAt(2)),
											Double
											.parseDouble((String) cmdtree2.elementAt(3)));
				} else {
					nt
					.rotate(Math
							.toRadians(Double.parseDouble((String) cmdtree2
									.elementAt(1))));
				}
			} else if (cmd.equals("skewX")) {
				// This builds the shear matrix with x' = x + tan(angle)·y. For example, skewX(45)
				// gives tan = 1, so x' = x + y.
				nt
				.concatenate(new AffineTransform(
						1,
						0,
						Math
						.tan(
								Math
								.toRadians(Double
										.parseDouble((String) cmdtree2
												.elementAt(1)))),
												1, 0, 0));
			} else if (cmd.equals("skewY")) {
				// This is the mirror of skewX: y' = y + tan(angle)·x.
				nt.concatenate(new AffineTransform(1,
						Math
						.tan(
								Math
								.toRadians(Double
										.parseDouble((String) cmdtree2
												.elementAt(1)))),
												0, 1, 0, 0));
			}
		}

		shader.setTransform(nt);
	}
	/** 读取spreadMethod属性。例如:spreadMethod=“reflect” */
	protected void loadSpread(Element node) {
		// A missing spreadMethod, or any value other than "reflect" or "repeat" (after trimming),
		// falls back to PAD.
		if (node.getAttribute("spreadMethod") == "") {
			shader.setSpread(CycleMethods.PAD);
			return;
		}

		String spread_param = node.getAttribute("spreadMethod");

		if (spread_param.trim().equals("reflect")) {
			shader.setSpread(CycleMethods.REFLECT);
		} else if (spread_param.trim().equals("repeat")) {
			shader.setSpread(CycleMethods.REPEAT);
		} else {
			// 默认为PAD。
			shader.setSpread(CycleMethods.PAD);
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// 高级方法实现Paint
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public PaintContext createContext(ColorModel model, Rectangle deviceBounds,
			Rectangle2D userBounds, AffineTransform xform, RenderingHints renderingHint) {
		// Colors, stops, spread and transform all live in the shader, so the context it builds
		// reflects every load method already applied.
		return shader.createContext(model, deviceBounds, userBounds, xform, renderingHint);
	}

	public int getTransparency() {
		return shader.getTransparency();
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// 基本方法 
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public void applyTransform(AffineTransform tx) {
		// 复制传入的仿射变换。
		AffineTransform nowt = shader.getTransform();
		// The clone keeps the caller's transform unchanged. Concatenating the current transform
		// after tx means tx acts last, on top of the gradient's own transform.
		AffineTransform nt = (AffineTransform) tx.clone();

		// 合并
		nt.concatenate(nowt);
		shader.setTransform(nt);
	}

	/** 获取着色器对象 */
	public CycleMethods getShader() {
		return shader;
	}

	/** The gradient paint behind this node. */
	public CycleMethods getGradient() {
		return getShader();
	}

	public void setShader(CycleMethods shading) {
		this.shader = shading;
	}

	/** 解析“xlink:href”属性,得到引用的元素 */
	public Element resolveLink(Element node) {
		if (node == null) return null;

		String linkName = node.getAttribute("xlink:href");
		if (linkName == null || linkName.isEmpty()) return null;

		// Only fragment references of the form "#id" are resolved, by looking up the id in the
		// registry. Any other form is logged and gives null.
		if (linkName.charAt(0) == '#') {
			String value_ptr = linkName.substring(1);
			return registry.findElement(value_ptr);
		} else {
			Logger.error("not support this reference : " + linkName);
		}
		return null;
	}
}
