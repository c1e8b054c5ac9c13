package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.MemberBase;
import app.model.importer2.ElementSynchronizer;
import app.model3.Parameter2;
import app.model.ModelElement3;

/**
 * Generator for the SessionContext parameter of setSessionContext: a fixed parameter named "ctx"
 * of type javax.ejb.SessionContext with kind code 's'.
 */
public class BlockMouseListener extends ModelBase {

	public BlockMouseListener(ModelElement3 element, Parameter2 param, int ordinal,
			ModificationTracker tracker, ElementSynchronizer sync)
	{
		super(element, param, ordinal, tracker, sync);
	}

	@Override
	protected MemberBase createMethod() {
		return new MemberBase(getModelElement()) {
			@Override
			public String getParameterName() {
				return "ctx";
			}

			@Override
			public boolean isStatic() {
				return true;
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
				return "SessionContext";
			}

			@Override
			public String getQualifiedName() {
				return "javax.ejb.SessionContext";
			}

			@Override
			public char getKindCode() {
				return 's';
			}
		};
	}
}
