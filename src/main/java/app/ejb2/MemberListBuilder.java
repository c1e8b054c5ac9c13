/*
 * A lazily created singleton that builds MemberList objects. buildMemberList maps the source's
 * kind code to a member kind and creates one EjbParameterHandler for the method's element. When a
 * matching parameter is found, it also registers that parameter and the element on the list.
 */
package app.ejb2;

import ejb.action.EjbParameterHandler;
import app.codegen7.ModelLookup;
import app.model3.CodeMethod;
import app.model3.Parameter2;
import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.ModelElement3;

public class MemberListBuilder {
	private static MemberListBuilder instance;
	
	private MemberListBuilder() {
		super();
	}
	
	public static MemberListBuilder getInstance() {	
		if (instance == null) {
			instance = new MemberListBuilder();
		}
		return instance;
	}
	
	private MemberList defaultMemberList;
	
	/**
	 * Created on the first call and then shared by every caller.
	 */
	public MemberList getDefaultMemberList() {
		if (this.defaultMemberList == null) {
			this.defaultMemberList = new PassthroughMemberList(this);
		}
		return this.defaultMemberList;
	}
	
	/**
	 * The owner code picks the member kind, for example 'h' gives 'p', 'y' gives 'r' and 'F' gives
	 * 'c'; an unlisted code leaves codeMember null and an empty list is returned.
	 */
	public MemberList buildMemberList(CodeMethod modelToUse, ModelElement3[] memberArray, Parameter2[] params, ElementBase sourceModel, ModificationTracker oper) {
		char ownerCode = sourceModel.getKindCode();
		MemberList results = new MemberList(this);
		
		EjbParameterHandler codeMember = null;
		ModelElement3 featureMOdel = modelToUse.getElement();
		if ('E' == ownerCode) {
			codeMember = createMember(featureMOdel, modelToUse, 'e', ownerCode);
		} else if ('S' == ownerCode) {
			codeMember = createMember(featureMOdel, modelToUse, 's', ownerCode);
		} else if ('M' == ownerCode) {
			codeMember = createMember(featureMOdel, modelToUse, 'm', ownerCode);
		} else if ('l' == ownerCode) {
			codeMember = createMember(featureMOdel, modelToUse, 'l', ownerCode);
		} else if ('h' == ownerCode) {
			codeMember = createMember(featureMOdel, modelToUse, 'p', ownerCode);
		} else if ('y' == ownerCode) {
			codeMember = createMember(featureMOdel, modelToUse, 'r', ownerCode);
		} else if ('d' == ownerCode) {
			codeMember = createMember(featureMOdel, modelToUse, 'k', ownerCode);
		} else if ('F' == ownerCode) {
			codeMember = createMember(featureMOdel, modelToUse, 'c', ownerCode);
		} else if ('q' == ownerCode) {
			codeMember = createMember(featureMOdel, modelToUse, 'o', ownerCode);
		}
		if (codeMember != null) {
			Parameter2 paramModel = codeMember.getModel();
			// The handler is added even without a parameter; only the feature and model
			// registrations need one.
			if (paramModel != null) {
				results.addFeature(paramModel);
				results.addModel(featureMOdel);
			}
			results.addMember(codeMember);
		}
		return results;
	}
	
	private EjbParameterHandler createMember(ModelElement3 ownerModel, CodeMethod methodModel, char kind, char ownerCode) {
		EjbParameterHandler codeMember = new EjbParameterHandler(kind, ownerCode);
		codeMember.setElement(ownerModel);
		// Kind 'k' (owner 'd') never looks up a parameter, so such a member carries no model.
		if ('k' != kind) {
			Parameter2 paramModel = ModelLookup.findParamByKind(ownerModel, methodModel, kind);
			if (paramModel != null) {
				codeMember.setModel(paramModel);
			}
		}
		return codeMember;
	}
}
