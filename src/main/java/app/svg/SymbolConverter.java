/*
 * Converts a symbol with its own view box to and from a "symbol" element. The symbol's content is
 * encoded as a nested child by a BridgeRegistry, the view box as four numbers and the aspect ratio
 * setting as text. decode reverses this, creating the SymbolViewport under a parent that must be
 * an SvgUse.
 */
package app.svg;

import java.awt.geom.Rectangle2D;

import app.container.Container;
import svg.paint.GroupElement;
import svg.paint.SvgElement;
import svg.paint.SvgUse;
import svg.paint.SymbolViewport;
import app.xml.XmlElement;

public class SymbolConverter extends AbstractBridge {

    public SymbolConverter(Container context) {
        super(context);
    }

    @Override
    public void encode(XmlElement root, SvgElement obj) {

        final BridgeRegistry reg = new BridgeRegistry(getContext());
        final SymbolViewport myObj = (SymbolViewport)obj;
        final XmlElement defsDrawElement = root.newChild("symbol");
        reg.encode(defsDrawElement, myObj.getContent());
        // The four view box attributes are written together, and only when a box exists.
        if(myObj.getViewBox() != null) {
            defsDrawElement.setAttr("viewX", myObj.getViewBox().getX());
            defsDrawElement.setAttr("viewY", myObj.getViewBox().getY());
            defsDrawElement.setAttr("viewWidth", myObj.getViewBox().getWidth());
            defsDrawElement.setAttr("viewHeight", myObj.getViewBox().getHeight());
        }
        defsDrawElement.setAttr("preserveAspectRatio", myObj.getAspectRatio());
        root.addChild(defsDrawElement);
    }

    @Override
    public SvgElement decode(XmlElement myRoot, SvgElement parent) {
        final BridgeRegistry reg = new BridgeRegistry(getContext());
        final SymbolViewport origin = new SymbolViewport((SvgUse)parent);
        origin.setContent((GroupElement)reg.decode(myRoot.childrenNamed("group").next(), origin));
        // The view box starts cleared and is set only when viewX is present, so a symbol written
        // without a box reads back without one; viewY, viewWidth and viewHeight are then expected
        // as well.
        origin.setViewBox((Rectangle2D)null);
        if(myRoot.hasAttr("viewX")) {
             double x = Double.parseDouble(myRoot.getAttr("viewX"));
             double y = Double.parseDouble(myRoot.getAttr("viewY"));
             double w = Double.parseDouble(myRoot.getAttr("viewWidth"));
             double h = Double.parseDouble(myRoot.getAttr("viewHeight"));
             origin.setViewBox(new Rectangle2D.Double(x,y,w,h));
        }
        origin.setAspectRatio(myRoot.getAttr("preserveAspectRatio"));
        return origin;
    }

}
