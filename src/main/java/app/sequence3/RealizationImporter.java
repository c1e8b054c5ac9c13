/*
 * Imports realizations typed "Realization", with three BMM parent handlers. Connectors without a
 * code between two topic classes are imported as MindLink instead.
 */
package app.sequence3;

import app.diagram.importer.ImportContext;
import app.model14.ClassNode;
import app.model14.Element2;
import app.repository.TopicTypes;
import app.model.Relationship2;

public class RealizationImporter extends ConnectorImporter {
	
	public RealizationImporter() {
		super("Realization");
	}
	
	@Override
	protected void initHandlers() {
		registerParentHandler("Implement", "implement", "BMMRelationship", "BMMRelationship");
		registerParentHandler("Amplify", "amplify", "BMMRelationship", "BMMRelationship");
		registerParentHandler("Quantify", "quantify", "BMMRelationship", "BMMRelationship");
	}
	
	@Override
	protected Relationship2 createElement(ImportContext context) {
		ClassNode obj = getDefinition();
		// The type becomes MindLink only when there is no code and both ends are authored "Class"
		// with a topic-type language. If either end is missing, the type stays "Realization".
		if (obj.getCode() == null) {
			Element2 owner = obj.getOwner();
			Element2 parent = obj.getParent();
			if (owner != null && parent != null && "Class".equals(owner.getAuthor())
					 && "Class".equals(parent.getAuthor())
					 && TopicTypes.isTopicType(owner.getLanguage())
					 && TopicTypes.isTopicType(parent.getLanguage())) {
				setTypeName("MindLink");
			}
		}
		return super.createElement(context);
	}
}
