/*
 * Updates one imported property on a model element. Template Info is parsed by TemplateUtil into a
 * type binding list held by the element's templateTypeBindInfo, which is created when missing.
 * Properties whose comment is from or to are updated as relations with a
 * RecursiveGeneralizationCheck, and all others go to the superclass.
 */
package app.converter;

import app.excel.TemplateUtil;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.TemplateBindInfo;
import app.model.TypeBindList;

public class TemplateInfoHandler extends ModelElementImporter {
    @Override
    protected void updateProperty(ModelTypeConfig mp, ModelRepository2 modelItems) {
        String name=mp.getKey();
        String defValue=mp.getComment();

        if ("Template Info".equals(name)){
            ModelElement3 modelElement = mp.getOwner().getModelElement();
            TemplateBindInfo ti= ((TemplateBindInfo) modelElement.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo"));

            name=mp.getName();
            // A null or empty value keeps any existing bind info object and only empties its list.
            if (name==null || "".equals(name)) {
                // remove
                if (ti != null)
                    ti.setTypeBindList((TypeBindList) null);
            } else {
                TypeBindList typeBindList = TemplateUtil.parseTemplateBindings(name, modelItems);

                // update property.
                if (ti == null) {
                    ti = (TemplateBindInfo) modelItems.createModelElement("TemplateTypeBindInfo");
                    modelElement.setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", ti);
                }

                ti.setTypeBindList(typeBindList);
            }
        } else if ("from".equals(defValue) || "to".equals(defValue)){
            super.updateRelation(mp, new RecursiveGeneralizationCheck(this));
        } else {
            super.updateProperty(mp, modelItems);
        }
    }

}
