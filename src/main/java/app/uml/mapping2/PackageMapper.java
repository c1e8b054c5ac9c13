/*
 * Imports a package. prepare registers each ownedMember and packagedElement child, and each
 * generalization, realization and interfaceRealization child, with the importer. createCore
 * creates the Package, copies its name, visibility, root, abstract and leaf flags, then creates
 * those same children. Members are created with the package as their owner, while the
 * generalization-type children are created with no owner and no property.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.mapping2.AbstractElementMapper;
import app.xmi.util.XmiUtil;
import app.xmi.importer.XmiImporter;
import app.diagram12.DiagramContext;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class PackageMapper extends AbstractElementMapper {
    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        XmiImporter mi = context.getRepository();
        String[] elems = { "ownedMember", "packagedElement" };
        for (String elem : elems) {
            Iterator<XmlElement> i_member = element.getChildren(elem);
            while (i_member.hasNext()) {
                XmlElement member = i_member.next();
                mi.resolveElement(member, context);
            }
        }
        String[] generalizationTags = { "generalization", "realization", "interfaceRealization" };
        for (String tag : generalizationTags) {
            Iterator<XmlElement> itGen = element.getChildren(tag);
            if (itGen != null) {
                while (itGen.hasNext()) {
                    XmlElement gen = itGen.next();
                    mi.resolveElement(gen, context);
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
        XmiImporter mi = context.getRepository();
        String mn = "Package";
        // The Package meta type is created and handled through ClassElement2 for the name,
        // visibility and flag imports that follow.
        ClassElement2 core = (ClassElement2)createModelElement(element, mn, XmiPropertyIo.readAnchorName(element, context),
                context, parent, feature, this);
        XmiPropertyIo.importName(element, core, context);
        XmiPropertyIo.importVisibility(element, core, context);
        XmiUtil.setRoot(element, core);
        XmiPropertyIo.importBoolean(element, core, "isAbstract", "abstract");
        XmiPropertyIo.importBoolean(element, core, "isLeaf", "leaf");

        String[] elems = { "ownedMember", "packagedElement" };
        for (String elem : elems) {
            Iterator<XmlElement> i_member = element.getChildren(elem);
            while (i_member.hasNext()) {
                XmlElement member = i_member.next();
                mi.resolveOwnedElement(member, (ModelElement3)core, (ModelProperty)null, context);
            }
        }

        String[] generalizationTags = { "generalization", "realization", "interfaceRealization" };
        for (String tag : generalizationTags) {
            Iterator<XmlElement> itGen = element.getChildren(tag);
            if (itGen != null) {
                while (itGen.hasNext()) {
                    XmlElement gen = itGen.next();
                    // Generalization, realization and interfaceRealization children are created
                    // without an owner or target property, unlike the members above.
                    mi.resolveOwnedElement(gen, (ModelElement3)null, (ModelProperty)null, context);
                }
            }
        }

        return core;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

}
