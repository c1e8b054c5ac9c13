/*
 * Overrides the property lookup so an operation's "returnType" value comes from TemplateUtil, with
 * the model cast to OperationElement; all other property names use ElementMatcher's lookup.
 */
package app.converter;

import app.model.Operation;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.excel.TemplateUtil;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;

/** 功能：继承ElementMatcher类 */

public class ReturnTypeValueConverter extends ElementMatcher {

	/**
	 * 获取 Operation 的 returnType 属性
	 */
	@Override
	protected String getPropertyValue(ModelTypeConfig propertyConfig, ModelElement3 model, String file, ModelRepository2 repository, MarkupConverter utility2) {
		if ("returnType".equals(propertyConfig.getName())) {
			return TemplateUtil.getReturnTypeProperty((app.model.OperationElement) model);
		}else {
			return super.getPropertyValue(propertyConfig, model, file, repository, utility2);
		}
	}

}
