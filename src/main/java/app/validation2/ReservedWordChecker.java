/*
 * Checks one class model element for template parameters without a type, names reserved by
 * CppKeywords, and operation return modifiers containing [], queuing an ErrorMessage instead of
 * throwing. Callers run check or validate on each class and then reportResults, which routes every
 * queued message through the MessageRouter singleton and empties the list. reset discards queued
 * messages without sending them. validate stops at the first problem, so each call adds at most
 * one message, and messages from several classes pile up in the shared list until they are
 * reported or reset.
 */
package app.validation2;

import v.cppcodesync.CppCodeSyncDevelopment;
import v.codesync.MessageRouter;
import java.util.ArrayList;
import java.util.List;

import app.ddl2.CppKeywords;
import app.model.ModelElementCollection;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.OperationElement;
import app.model.PackageElement;
import app.model.TemplateParam;

public class ReservedWordChecker {

	/** The problems found since the last report, handed to the message pane together. */
	private final List<ErrorMessage> problems = new ArrayList<ErrorMessage>();

	/**
	 * The host is not stored; the only state the checker keeps is the problem list.
	 */
	public ReservedWordChecker(CppCodeSyncDevelopment host) {
	}
	
	public void reset() {
		problems.clear();
	}

	/** Checks one class; its problems wait for reportResults. */
	public boolean check(PackageElement fragment) {
		return validate(fragment);
	}

	/** Hands every problem found since the last report to the message pane at once. */
	public void reportResults() {
		for (ErrorMessage msg : problems) {
			MessageRouter.getInstance().handle(msg);
		}
		// Clearing after routing keeps a later report from sending the same messages twice.
		problems.clear();
	}

	/**
	 * Checks run in a fixed order: template parameters, class name, attributes, then each
	 * operation's name, return modifier and parameters. The first failure decides the result, so a
	 * reserved attribute name hides any bad operation after it.
	 */
	public boolean validate(PackageElement fragment) {
		//template parameters need a type
    	ModelElementCollection templateParams = fragment.getElementCollection();
    	if(templateParams!=null){
    		ModelElement3[] items=templateParams.toMetaModelElementArray();
    		if(items!=null){
	    		for(int j=0;j<items.length;j++){
	    			// Each item is cast to TemplateParam, and an empty type list fails the whole
	    			// class.
	    			if(((TemplateParam) items[j]).getTypeInfoList().isMetaModelElementEmpty()){
		    			reportError(items[j], "The class '" + fragment.getFullyQualify() + "' template paramter " + items[j].getName()+" missing type.", 4);
		    			return false;
	    			}
	    		}
    		}
    	}
		
		//reserved word checker
		CppKeywords words = CppKeywords.getInstance();
		if(words.isReserved(fragment.getName()))
		{
			reportError(fragment, "The class '" + fragment.getFullyQualify() + "' name is reserved word", 4);
			return false;
		}
		ModelElement3[] attrs = fragment.toChildrenArray("Attribute");
		if(attrs != null)
		{
			for(int i = 0 ; i < attrs.length ; i ++)
			{
				if(words.isReserved(attrs[i].getName()))
				{
					reportError(attrs[i], String.format("The class '%s' attribute name %s is reserved word",fragment.getFullyQualify(),attrs[i].getName()), 4);
					return false;
				}
			}
		}
		ModelElement3[] ops = fragment.toChildrenArray("Operation");
		if(ops != null)
		{
			for(int i = 0 ; i < ops.length ; i ++)
			{
				if(words.isReserved(ops[i].getName()))
				{
					reportError(ops[i], String.format("The class '%s' operation name %s is reserved word",fragment.getFullyQualify(),ops[i].getName()), 4);
					return false;
				}
				String type = ((OperationElement)ops[i]).getReturnTypeModifier();
				// A null modifier passes, while any modifier containing [] fails, such as "[]" or
				// "*[]".
				if(type != null && type.indexOf("[]") >= 0)
				{
					reportError(ops[i], String.format("The class '%s' operation %s type modifier [] is invalid, please use * instead",fragment.getFullyQualify(),ops[i].getName()), 4);
					return false;
				}
				ModelElement3[] ps = ops[i].toChildrenArray("Parameter");
				if(ps!= null)
				{
					for(int j = 0 ; j < ps.length ; j ++)
					{
						if(words.isReserved(ps[j].getName()))
						{
							reportError(ps[j], String.format("The class '%s' operation %s's parameter name %s is reserved word",fragment.getFullyQualify(),ops[i].getName(),ps[j].getName()), 4);
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Errors wait for reportResults, which hands them to the shared MessageRouter, rather than being thrown. Every caller here passes
	 * level 4.
	 */
	private void reportError(ModelElement3 element,String text, int level){
		ErrorMessage msg = new ErrorMessage();
		msg.setElement(element);
		msg.setMessage(text);
		msg.setLevel(level);
		problems.add(msg);
	}
}
