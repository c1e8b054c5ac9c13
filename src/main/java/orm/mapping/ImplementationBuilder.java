package orm.mapping;

import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.ImplementationInfo;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.TypeInfo;
import app.model.Workspace2;

/**
 * Builds the implementation class of an entity from the model's class stereotyped
 * "ORM Implementation": its name and package, and its operations.
 */
public class ImplementationBuilder extends OrmMappingBase {
	private final OperationBuilder operationBuilder;

	public ImplementationBuilder(GeneratorSettings settings) {
		super(settings);
		operationBuilder = new OperationBuilder(settings);
	}

	public ImplementationInfo buildInterface(ModelElement3 implementationClass, Workspace2 workspace) {
		ImplementationInfo info = new ImplementationInfo(workspace);
		info.setLabel(NameUtil.toIdentifier(context.getLanguage(), implementationClass.getName()));
		if (implementationClass.getParent() != null) {
			info.setFirst(OrmUtils.getQualifiedName(implementationClass.getParent()));
		}
		Iterator operations = implementationClass.childIterator("Operation");
		if (operations != null) {
			while (operations.hasNext()) {
				TypeInfo operation = operationBuilder.buildOperation((ModelElement3) operations.next(), workspace);
				if (operation != null) {
					info.add(operation);
				}
			}
		}
		return info;
	}
}
