package app.codesync;

import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.Namespace2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.xml.XmlElement;

/**
 * Default handler for the persistence requests of code elements.
 * Every function here does nothing.
 */
public class PersistenceHandler {
    /**
     * The constructor holds no state, so one instance can serve any number of holders; every hook
     * below is a no-op and is meant to be overridden selectively.
     */
    public PersistenceHandler() {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * Marks the start of a series of persist calls.
     */
    public void beginPersist() {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * Marks the end of a series of persist calls.
     */
    public void endPersist() {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * Marks the start of a series of delete calls.
     */
    public void beginDelete() {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * Marks the end of a series of delete calls.
     */
    public void endDelete() {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to persist a class element.
     *
     * @param element class element to be persisted.
     * @param node    xml element
     */
    public void persistClassElement(Namespace element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete the class declaration.
     *
     * @param element class element to be deleted.
     * @param node    xml element
     */
    public void deleteClassElement(Namespace element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to persist the field declaration.
     *
     * @param element field to be persisted
     * @param node    xml element
     */
    public void persistFieldElement(SyncableField element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete the field declaration
     *
     * @param element field to be deleted
     * @param node    xml element
     */
    public void deleteFieldElement(SyncableField element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to update the method declaration
     *
     * @param element method to be persisted
     * @param node    xml element
     */
    public void persistMethodElement(CodeMethod element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete the method declaration.
     *
     * @param element method to be deleted
     * @param node    xml element
     */
    public void deleteMethodElement(CodeMethod element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to persist the parameter declaration.
     *
     * @param element method parameter to be persisted
     * @param node    xml element
     */
    public void persistParameterElement(app.model3.ModelElement2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete the parameter declaration.
     *
     * @param element method parameter to be deleted
     * @param node    xml element
     */
    public void deleteParameterElement(app.model3.ModelElement2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to persist the constructor declaration.
     *
     * @param element constructor
     * @param node    xml element
     */
    public void persistConstructorElement(AttributeSynch element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete the constructor declaration.
     *
     * @param element constructor
     * @param node    xml element
     */
    public void deleteConstructorElement(AttributeSynch element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to update the interface method declaration.
     *
     * @param element interface method
     * @param node    xml element
     */
    public void persistInterfaceElement(OperationSynch element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete the interface method declaration.
     *
     * @param element interface method
     * @param node    xml element
     */
    public void deleteInterfaceElement(OperationSynch element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to update the package declaration.
     *
     * @param element package element to be persisted
     * @param node    xml element
     */
    public void persistPackageElement(Namespace2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete the package declaration.
     *
     * @param element package element to be deleted
     * @param node    xml element
     */
    public void deletePackageElement(Namespace2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to update an enum element.
     *
     * @param element enum element to be persisted
     * @param node    xml element
     */
    public void persistEnumElement(Parameter2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete an enum element.
     *
     * @param element enum element to be deleted
     * @param node    xml element
     */
    public void deleteEnumElement(Parameter2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to update a type declaration
     *
     * @param element type
     * @param node    xml element
     */
    public void persistTypeElement(TypeParameter2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete a type declaration
     *
     * @param element type
     * @param node    xml element
     */
    public void deleteTypeElement(TypeParameter2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to update an import declaration
     *
     * @param element imported type
     * @param node    xml element
     */
    public void persistImportElement(TypeParameter2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete an import declaration
     *
     * @param element imported type
     * @param node    xml element
     */
    public void deleteImportElement(TypeParameter2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to update the annotation's declaration.
     *
     * @param element annotation
     * @param node    xml element
     */
    public void persistAnnotationElement(ParameterSynch element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete an annotation
     *
     * @param element annotation
     * @param node    xml element
     */
    public void deleteAnnotationElement(ParameterSynch element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to update the nested element.
     *
     * @param element nested element
     * @param node    xml element
     */
    public void persistNestedElement(ParameterSynch element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete a nested element
     *
     * @param element nested element
     * @param node    xml element
     */
    public void deleteNestedElement(ParameterSynch element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to update a module element
     *
     * @param element imported module
     * @param node xml element
     */
    public void persistModuleElement(Variable element , XmlElement node ){
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete a module element
     *
     * @param element imported module
     * @param node xml element
     */
    public void deleteModuleElement(Variable element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to persist the source element.
     *
     * @param element source element
     * @param node    xml element
     */
    public void persistSourceElement(DefaultRoot element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete a source element.
     *
     * @param element source element
     * @param node    xml element
     */
    public void deleteSourceElement(DefaultRoot element,  XmlElement node){
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to update a resource element.
     *
     * @param element resource element
     * @param node    xml element
     */
    public void persistResourceElement(Namespace2 element, XmlElement node) {
    }

    /**
     * This function does not actually do anything, it is merely a placeholder.
     * This function is called to delete a resource element.
     *
     * @param element resource element
     * @param node    xml element
     */
    public void deleteResourceElement(Namespace2 element, XmlElement node) {
    }

}
