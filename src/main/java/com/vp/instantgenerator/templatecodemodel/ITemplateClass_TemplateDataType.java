package com.vp.instantgenerator.templatecodemodel;

/**
 * An object of the template code model that a member's type can name: a class of the model or a
 * data type (a primitive such as "char").
 */
public interface ITemplateClass_TemplateDataType extends ITemplateObject {
}
