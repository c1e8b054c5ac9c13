package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;
import app.xml.XmlElement;

/**
 * Reads a ValueSpecification.
 */
public class ValueSpecificationReader extends ModelElementImporter {

	@Override
	protected void loadNested(XmlElement x, DiagramContext ctx) {
		// nothing
	}

	@Override
	protected ModelElement3 createCore(XmlElement x, ModelElement3 owner, ModelProperty rel, DiagramContext ctx) {
		return createValueSpec(x, owner, rel, ctx);
	}

	@Override
	protected void finishNested(DiagramContext ctx) {
		// only for simple or composite value specifications
		final XmlElement x = getHandle();
		final ModelElement3 vs = getElement();
		// Only these two model types take a value; other types created under this handle are left
		// unchanged.
		if(vs != null && (vs.getModelType().equals("ValueSpecification") || vs.getModelType().equals("CompositeValueSpecification"))) {
			final XmlElement ext = TypeReferenceHelper.getExtension(x);
			if(ext != null) {
				final XmlElement typ = ext.child("type", 0);
				if(typ != null) {
					// the type may be a reference to another element
					final String idref = typ.attribute("idref", null);
					// An idref takes precedence over a literal value attribute; if both exist, the
					// value is ignored.
					if(idref != null) {
						// A model lookup happens first, then the resolved data; an idref that
						// matches neither leaves the value property unchanged.
						ModelElement3 mvs = ctx.findModel(idref);
						if(mvs == null) {
							final Object o = ctx.resolveData(idref);
							if(o instanceof ModelElement3) {
								mvs = (ModelElement3)o;
							}
						}
						if(mvs != null) {
							final ModelProperty mp = vs.getModelPropertyByName("value");
							// If the value property is missing or not a ModelProperty2, nothing is
							// set.
							if(mp instanceof ModelProperty2) {
								((ModelProperty2)mp).setValue(mvs); // we got the link now in model
							}
						}
					}
					else {
						final String val = typ.attribute("value", null);
						if(val != null) {
							final ModelProperty mp = vs.getModelPropertyByName("value");
							if(mp instanceof ModelProperty2) {
								((ModelProperty2)mp).setValue(val); // set the value attribute
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Instantiate a simple or composite ValueSpecification.
	 * @param x the XML fragment
	 * @param owner the owner (predecessor)
	 * @param rel the owning property, may be null
	 * @param ctx the context
	 * @return the created ValueSpecification
	 */
	private ModelElement3 createValueSpec(XmlElement x, ModelElement3 owner, ModelProperty rel, DiagramContext ctx) {
		String mt = "ValueSpecification";
		// A null owning property always yields a plain ValueSpecification.
		if(rel != null) {
			// if the owning property is supported by the context, the value spec becomes "composite"
			if(ctx.isSupportedKind(rel)) {
				mt = "CompositeValueSpecification";
			}
		}

		ModelElement3 vs = createForHandle(x, mt, UseCaseXmiReader.readName(x), ctx, owner, rel, this);
		UseCaseXmiReader.importName(x, vs, ctx);
		return vs;
	}

}
