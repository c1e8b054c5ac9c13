/*
 * Maps a profile element into a Profile model element and its members. When the bindings are a
 * ProfileImporter, prepare first registers the profile's name and model id with them. It then
 * visits the member and relation children with resolveElement. createCore builds the Profile,
 * resolves the members with it as owner, and resolves the relation children with no owner.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.uml.diagram.ElementRef;
import app.uml.diagram.ProfileImporter;
import app.uml.diagram.XmiImportHandler;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.mapping2.AbstractElementMapper;
import app.model.ElementMarker;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class ProfileElement extends AbstractElementMapper implements ElementMarker {
    @Override
    protected void prepare(XmlElement source, DiagramContext context) {
        XmiImporter importer = context.getRepository();
        XmiImportHandler handler = context.getBindings();
        // Registration is skipped for other binding types, and also when the profile has no name
        // or its id reference is not valid; createCore still creates such a profile.
        if (handler instanceof ProfileImporter) {
            String name = XmiPropertyIo.readAnchorName(source, context);
            ElementRef idRef = context.getBindings().readModelId(source);
            if (name != null && idRef.isValid()) {
                ((ProfileImporter) handler).addProfile(name, idRef.text);
            }
        }
        String[] memberTags = {"ownedMember", "packagedElement"};
        for (String tag : memberTags) {
            // These iterators are used without a null check, so childrenNamed must return an
            // iterator even when no children match.
            Iterator i = source.childrenNamed(tag);
            while (i.hasNext()) {
                importer.resolveElement((XmlElement) i.next(), context);
            }
        }
        String[] tags = {"generalization", "realization", "interfaceRealization"};
        for (String tag : tags) {
            Iterator related = source.childrenNamed(tag);
            while (related.hasNext()) {
                importer.resolveElement((XmlElement) related.next(), context);
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement source, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        ModelElement3 profile = createForHandle(source, "Profile", XmiPropertyIo.readAnchorName(source, context), context, owner, property, this);
        XmiImporter importer = context.getRepository();
        String[] memberTags = {"ownedMember", "packagedElement"};
        for (String tag : memberTags) {
            Iterator i = source.childrenNamed(tag);
            while (i.hasNext()) {
                importer.resolveOwnedElement((XmlElement) i.next(), profile, (ModelProperty) null, context);
            }
        }
        // The name is imported after the members are resolved, in the same order as ModelPackage.
        XmiPropertyIo.importName(source, profile, context);
        String[] tags = {"generalization", "realization", "interfaceRealization"};
        for (String tag : tags) {
            Iterator related = source.childrenNamed(tag);
            while (related.hasNext()) {
                importer.resolveOwnedElement((XmlElement) related.next(), (ModelElement3) null, (ModelProperty) null, context);
            }
        }
        return profile;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }
}
