/*
 * Converts a group of alternative shapes, written as a "switch" element, to and from a GroupNode.
 * encode writes the common shape data and a "shapes" child holding each child encoded through a
 * BridgeRegistry. decode creates an empty GroupNode, and readSwitchChildren fills it from that
 * same layout.
 */
package app.svg;

import java.util.Iterator;
import java.util.Vector;

import app.container.Container;
import svg.paint.ExecResult;
import svg.paint.GroupNode;
import svg.paint.SvgElement;
import app.xml.XmlElement;

public class SwitchConverter  extends ShapeBridge {

   public SwitchConverter(Container context) {
       super(context);
   }

    public  static final String SWITCH = "switch";

    /**
     * Reads common data from the first "graphic" child, then decodes each child of the first
     * "shapes" element with the group as parent. Children the registry returns as null are
     * dropped, so the array can be shorter than the XML list, and an empty list gives an empty
     * array.
     */
    public final void readSwitchChildren(XmlElement switchRoot, GroupNode parent) {

        final BridgeRegistry reg = new BridgeRegistry(getContext());
        final XmlElement shape = switchRoot.childrenNamed("graphic").next();
        super.readShapeCommon(shape, parent);
        XmlElement techWrapper = switchRoot.childrenNamed("shapes").next();
        Vector children = new Vector();
        Iterator it = techWrapper.childIterator();
        int count = techWrapper.childCount();
        for(int i=0; i<count; i++) {
            XmlElement techRoot = (XmlElement)it.next();
            ExecResult tmp = (ExecResult)reg.decode(techRoot, parent);
            if(tmp != null)
                children.add(tmp);
        }
        ExecResult[] results = new ExecResult[children.size()];
        children.toArray(results);
        parent.setChildren(results);
    }

    @Override
    public void encode(XmlElement root, SvgElement obj) {
        final BridgeRegistry reg = new BridgeRegistry(getContext());
        final GroupNode myObj = (GroupNode)obj;
        XmlElement myRoot = root.newChild(SWITCH);
        super.encode(myRoot, obj);
        XmlElement techRoot = myRoot.newChild("shapes");
        for(int i=0; i<myObj.getChildren().length; i++) {
            reg.encode(techRoot, myObj.getChildren()[i]);
        }
        myRoot.addChild(techRoot);
        root.addChild(myRoot);
    }

    @Override
    public SvgElement decode(XmlElement myRoot, SvgElement parent) {
        final GroupNode outter = new GroupNode(parent);
        readSwitchChildren(myRoot, outter);
        return outter;
    }

}
