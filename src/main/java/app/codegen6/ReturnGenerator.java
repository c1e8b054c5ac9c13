package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.MemberBase;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.WrapperProvider;
import app.model3.Parameter2;
import ejb.codedetail.ClassCodeDetail;

/**
 * Generator for the parameter of a setter across a relationship end (kind 'y'): named after the
 * end, typed as the end's type (the related bean's interface, or a collection of them).
 */
public class ReturnGenerator extends ModelBase {

	public ReturnGenerator(ModelElement3 element, Parameter2 param, int ordinal,
			ModificationTracker tracker, ElementSynchronizer sync)
	{
		super(element, param, ordinal, tracker, sync);
	}

	@Override
	protected MemberBase createMethod() {
		WrapperProvider wrappers = getHelper();
		final AssociationEndSupport settings = wrappers.getAssociationEndSupport();
		final ClassCodeDetail types = wrappers.getInstance().getHelper();
		return new MemberBase(getModelElement()) {
			@Override
			public String getParameterName() {
				return settings.getName31(getElement());
			}

			@Override
			public boolean isStatic() {
				return false;
			}

			@Override
			public Object getValue() {
				return null;
			}

			@Override
			public String getDescriptor() {
				return null;
			}

			@Override
			public String getDisplayName() {
				return settings.getTypeName(getElement(), types);
			}

			@Override
			public String getQualifiedName() {
				return settings.getFullTypeName(getElement(), types);
			}

			@Override
			public char getKindCode() {
				return 'r';
			}
		};
	}
}
