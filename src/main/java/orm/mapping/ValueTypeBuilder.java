/*
 * Builds a ValueTypeNode for a model element, registers it with the workspace and records it in
 * the caller's map under that element. Fields come from the attribute builder, which may return
 * null and is then skipped, and operations come from the operation builder. All fields are added
 * to the node before any operation. The ErrorContext entry pushed near the start is popped before
 * the map is updated.
 */
package orm.mapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.dbsettings.ErrorContext;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.Item;
import app.model.ClassInfo;
import orm.codemodel.ValueTypeNode;
import app.model.Workspace2;
import app.ddl2.OrmUtils;

public class ValueTypeBuilder extends OrmMappingBase {
	private AttributeBuilder fieldBuilder = null;
	private OperationBuilder operationBuilder = null;

	public ValueTypeBuilder(GeneratorSettings settings) {
		super(settings);
		fieldBuilder = new AttributeBuilder(settings);
		operationBuilder = new OperationBuilder(settings);
	}

	public void build(Workspace2 workspace, Map<ModelElement3, ValueTypeNode> nodes, ModelElement3 element) {
		ValueTypeNode node = new ValueTypeNode(workspace);
		ErrorContext.getInstance().push(ModelMessages.classMessage(element));
		DocumentationProperty documentationProperty = (DocumentationProperty) (Object) element.getModelPropertyByName("documentation");
		if (documentationProperty != null) {
			node.setDocumentation(documentationProperty.getText());
		}
		// The package name is set only when the parent is a Package.
		if (element.getParent() != null && element.getParent().getModelType().equals("Package")) {
			node.setPackageName(OrmUtils.getQualifiedName(element.getParent()));
		}
		node.setBasePackage(context.getBasePackage());
		node.setName(NameUtil.toIdentifier(context.getLanguage(), element.getName()));
		ArrayList fields = new ArrayList();
		ArrayList operations = new ArrayList();
		Iterator attributeIterator = element.childIterator("Attribute");
		if (attributeIterator != null) {
			while (attributeIterator.hasNext()) {
				ModelElement3 attribute = (ModelElement3) attributeIterator.next();
				ClassInfo field = fieldBuilder.buildProperty(attribute, workspace);
				if (field != null) {
					fields.add(field);
				}
			}
		}
		Iterator operationIterator = element.childIterator("Operation");
		if (operationIterator != null) {
			while (operationIterator.hasNext()) {
				ModelElement3 operation = (ModelElement3) operationIterator.next();
				// Unlike fields, the results here are added without a null check.
				operations.add(operationBuilder.buildOperation(operation, workspace));
			}
		}
		// Fields first, then operations.
		ArrayList[] memberLists = {fields, operations};
		for (int i = 0; i < memberLists.length; i++) {
			for (Iterator memberIterator = memberLists[i].iterator(); memberIterator.hasNext();) {
				Item member = (Item) memberIterator.next();
				node.addMember(member);
			}
		}
		// The same node object goes to both the workspace and the caller's map.
		workspace.addValueType(node);
		ErrorContext.getInstance().pop();
		nodes.put(element, node);
	}
}
