/*
 * Maps a template parameter node to a TemplateParam with name and default value. onPostLoad then
 * fills its first TypeInfo from the node's type reference: a _typeOf child is resolved to a model
 * element when possible, otherwise its name becomes a textual declaration. Without _typeOf, the
 * _declaration of a myTypeOf child is used.
 */
package app.uml.importer;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.model.ModelElement3;
import app.model.TemplateParam;
import app.model2.TypeInfo;
import app.model.TypeInfoList;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class TemplateParameterMapper extends ModelImporter {

	@Override
	protected void onPrepare(DataNode node, ImportContext importer) {
		
	}

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        TemplateParam parameter = (TemplateParam)importer.resolveModelElement(node.getId(), "TemplateParameter", item);
        
        parameter.setName(node.getName());
        // value
        parameter.setDefaultValue(node.getAttribute("_defaultValue"));
       
        this.setMetaElement(parameter);
    }

    @Override
    protected void onPostLoad(ImportContext importer) {
        TemplateParam parameter = (TemplateParam)this.getMetaElement();	
        
        DataNode typeOf = this.getModel().getChild("_typeOf");
        // If _typeOf resolves to nothing and has no name, no TypeInfo is created or changed.
        if(typeOf != null) {
        	ModelElement3 type = importer.findModelElementByNode(typeOf, this.getName());
        	if(type != null) {
        		resolveTypeInfo(parameter, importer).setType(type);
        	} else if(typeOf.getName() != null) {
        		resolveTypeInfo(parameter, importer).setDeclaration(typeOf.getName());
        	}
        } else {
            typeOf = this.getModel().getChild("myTypeOf");
            if(typeOf != null) {
                String declaration = typeOf.getAttribute("_declaration");
                if(declaration != null) {
                    resolveTypeInfo(parameter, importer).setDeclaration(declaration);
                }
            }
        }
    }
    
    /**
     * Returns the list's first TypeInfo, creating and adding one only when the list is empty, so
     * repeated calls share a single entry.
     */
    private TypeInfo resolveTypeInfo(TemplateParam parameter,ImportContext importer) {
    	TypeInfoList list = parameter.getTypeInfoList();
    	if(list.metaModelElementCount() == 0) {
    		TypeInfo typeInfo = (TypeInfo) importer.getRepository().createMetaElement("TypeInfo");
    		list.addMetaModelElement(typeInfo);
    		return typeInfo;
    	} else {
    		return list.getTypeInfo(0);
    	}
    }
}
