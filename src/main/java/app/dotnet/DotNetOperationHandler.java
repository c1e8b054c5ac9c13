/*
 * Keeps the .NET settings of an operation in a composite "dotnetCodeDetail" child element that is
 * created on demand. Every lookup goes through syncDetail. Getters reach it through findDetail
 * with lazy false. Setters pass lazy true only when the new value differs from the default, so
 * writing a default to an operation with no detail creates nothing. The getters' fallbacks (false,
 * 0, null, and 1 for charset) match those defaults. If no .NET detail exists yet but a "prineVio"
 * child does, the first access creates the detail and copies the final, virtual and extern flags,
 * the method kind and the operator type into it. Method kind, operator type and charset are stored
 * as int codes, and the is* predicates compare against those codes.
 */
package app.dotnet;

import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.WrapperProvider;
import app.uml.relations.AbstractElementFlagHandler;

public class DotNetOperationHandler extends AbstractElementFlagHandler {

    /**
     * Points the inherited element handling at the .NET detail, so the flag named by
     * getFlagPropertyName is kept on that child and not on the operation.
     */
    @Override
    protected ModelElement3 getTargetElement(ModelElement3 interf, boolean lazy) {
        return syncDetail(interf, lazy);
    }

    @Override
    protected String getFlagPropertyName() {
        return "final";
    }

    /** The special kind of a .NET operation, as the operation wrapper reads it: a destructor. */
    @Override
    public boolean isSpecialKind(ModelElement3 op) {
        return isDestructor(op);
    }

    /** A .NET operation declares no thrown exceptions. */
    @Override
    public String getThrowsClause(ModelElement3 op) {
        return null;
    }
    
	/**
	 * The null guard is needed because syncDetail dereferences its argument straight away.
	 */
	private ModelElement3 findDetail(ModelElement3 interf){
        if(interf == null){
            return null;
        }
        return syncDetail(interf, false);
    }

    /**
     * Returns the "dotnetCodeDetail" child of the element, creating it when lazy is true. The
     * child is also created when no .NET detail exists yet but a "prineVio" does, because that
     * detail's values are copied in once.
     */
    private ModelElement3 syncDetail(ModelElement3 interf , boolean lazy){
        String xmiName = "dotnetCodeDetail";
        ModelElement3 dotNetDetail = interf.getModelPropertyAsCompositeMetaModelElement(xmiName);
        // True only when no detail existed on entry; it limits the copy to the call that creates
        // the detail, and later calls find the detail and skip the copy.
        boolean needsJavaSync = dotNetDetail == null;
        ModelElement3 cppDetail = null;
        if(needsJavaSync){
            cppDetail = interf.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if(cppDetail != null){
                // Forcing creation here makes even read paths (findDetail passes false) create and
                // fill the .NET detail the first time an operation that has a "prineVio" is
                // read.
                lazy = true;
            }
        }
        // Lazy may have been forced to true above, so creation here covers both an explicit
        // request and a pending copy.
        if(dotNetDetail == null && lazy){
            dotNetDetail = interf.getModelRepository().createElement("DotNetOperationCodeDetail" , true);
            interf.setModelPropertyAsCompositeMetaModelElement(xmiName,dotNetDetail);
        }

        // The copy needs all three: a detail now present, a source to copy from, and a detail that
        // was missing on entry.
        boolean needsValueSync = dotNetDetail != null &&
                                 cppDetail    != null &&
                                 needsJavaSync;
        if(needsValueSync){
            boolean cppFinal         = cppDetail.getModelPropertyAsBoolean("javaFinal");
            boolean cppVirtual       = cppDetail.getModelPropertyAsBoolean("virtual");
            boolean cppStatic        = cppDetail.getModelPropertyAsBoolean("extern");
            // Kind codes are 0 (plain), 1 (constructor), 2 (destructor) and 3 (operator). They are
            // tested in that order, so a source with both "constructor" and "destructor" set gives
            // 1.
            int cppMethodKind = 0;
            if(cppDetail.getModelPropertyAsBoolean("constructor")){
                cppMethodKind = 1;
            }else if(cppDetail.getModelPropertyAsBoolean("destructor")){
                cppMethodKind = 2;
            }else if(cppDetail.getModelPropertyAsBoolean("operator")){
                cppMethodKind = 3;
            }
            int operatorType = 0;
            // Only source values 1 and 2 carry over; any other value, for example 5, leaves
            // operatorType at 0.
            switch(cppDetail.getModelPropertyAsInt("operatorType")){
                case 1:operatorType = 1; break;
                case 2:operatorType = 2; break;
            }

            dotNetDetail.setModelPropertyAsBoolean("final",cppFinal);
            dotNetDetail.setModelPropertyAsBoolean("virtual",cppVirtual);
            dotNetDetail.setModelPropertyAsBoolean("extern",cppStatic);

            dotNetDetail.setModelPropertyAsInt("methodKind",cppMethodKind);
            dotNetDetail.setModelPropertyAsInt("operatorType",operatorType);

        }
        return dotNetDetail;
    }


    /**
     * Reads a boolean from the .NET detail, giving false when the method is null or has no detail.
     * Because findDetail uses syncDetail, the read can still create a detail copied from
     * "prineVio".
     */
    boolean getDetailFlag(ModelElement3 method, String flag) {
        ModelElement3 interf = findDetail(method);
        boolean result = false;
        if(interf != null){
            result = interf.getModelPropertyAsBoolean(flag);
        }
        return result;
    }

    /**
     * Lazy equals the value. Setting true creates the detail, while setting false on an operation
     * without one writes nothing, which still matches the false that getDetailFlag returns.
     */
    void setDetailFlag(ModelElement3 method, String flag, boolean value) {
        ModelElement3 interf = syncDetail(method,value);
        if(interf != null){
            interf.setModelPropertyAsBoolean(flag,value);
        }
    }


    /**
     * Kind 0 is the default, so only a nonzero kind creates a detail.
     */
    public void setMethodKind(ModelElement3 method, int methodKind) {
        ModelElement3 interf = syncDetail(method,methodKind != 0);
        if(interf != null){
            interf.setModelPropertyAsInt("methodKind", methodKind);
        }
    }

    /**
     * Gives 0 when there is no detail, so isDestructor, isOperator and isConstructor2 all answer
     * false then.
     */
    private int getMethodKind(ModelElement3 method) {
        ModelElement3 interf = findDetail(method);
        int result = 0;
        if(interf != null){
            result = interf.getModelPropertyAsInt("methodKind");
        }
        return result;
    }

    @Override
    public boolean isDestructor(ModelElement3 method) {
        return getMethodKind(method) == 2;
    }

    public boolean isOperator(ModelElement3 method) {
        return getMethodKind(method) == 3;
    }

    public boolean isConstructor2(ModelElement3 method) {
        return getMethodKind(method) == 1;
    }

    public void setExtern(ModelElement3 op, boolean value) {
        setDetailFlag(op,"extern",value);
    }

    public boolean isExtern(ModelElement3 op) {
        return getDetailFlag(op, "extern");
    }

    public void setVirtual(ModelElement3 op, boolean value) {
        setDetailFlag(op, "virtual",value);
    }

    public boolean isVirtual(ModelElement3 op) {
        return getDetailFlag(op,"virtual");
    }

    public boolean isUnaryOperator(ModelElement3 op) {
        return getOperatorType(op) == 1;
    }

    public boolean isBinaryOperator(ModelElement3 op) {
        return getOperatorType(op) == 2;
    }

    /**
     * Gives 0 when there is no detail; isUnaryOperator tests for 1 and isBinaryOperator for 2.
     */
    public int getOperatorType(ModelElement3 op) {
        ModelElement3 dncd = findDetail(op);
        int result = 0;
        if(dncd != null){
            result = dncd.getModelPropertyAsInt("operatorType");
        }
        return result;
    }

    /**
     * Operator type 0 is the default, so only 1, 2 or another nonzero value creates a detail.
     */
    public void setOperatorType(ModelElement3 op, int operatorType) {
        ModelElement3 interf = syncDetail(op,operatorType != 0);
        if(interf != null){
            interf.setModelPropertyAsInt("operatorType", operatorType);
        }
    }

    public boolean isOverload(ModelElement3 op) {
        return getDetailFlag(op, "overload");
    }

    public void setOverload(ModelElement3 op, boolean value) {
        setDetailFlag(op, "overload",value);
    }

    public boolean isShadow(ModelElement3 op) {
        return getDetailFlag(op, "shadow");
    }

    public void setShadow(ModelElement3 op, boolean value) {
        setDetailFlag(op,"shadow",value);
    }



    public boolean isOverride(ModelElement3 op) {
		return getDetailFlag(op, "override");
	}

	public void setOverride(ModelElement3 op, boolean value) {
        setDetailFlag(op, "override",value);
	}

    public boolean isUnsafe(ModelElement3 op){
        return getDetailFlag(op,"unsafe");
    }

    public void setUnsafe(ModelElement3 op, boolean value) {
        setDetailFlag(op, "unsafe" , value);
    }

    public boolean isConst(ModelElement3 op) {
		return getDetailFlag(op, "const");
	}

	public void setConst(ModelElement3 op, boolean newIsConst) {
        setDetailFlag(op, "const" , newIsConst);
	}
	public boolean isFriend(ModelElement3 op) {
		return getDetailFlag(op, "friend");
	}

	public void setFriend(ModelElement3 op, boolean newIsFriend) {
        setDetailFlag(op,"friend" , newIsFriend);
    }

	public boolean isInline(ModelElement3 op) {
		return getDetailFlag(op, "inline");
	}

	public void setInline(ModelElement3 op, boolean newIsInline) {
        setDetailFlag(op,"inline" , newIsInline);
	}
	// charset

	public void setCharset(ModelElement3 op, int charset) {
        ModelElement3 interf = syncDetail(op,charset != 1);
        if(interf != null){
            interf.setModelPropertyAsInt("charset", charset);
        }
	}
	private int getCharset(ModelElement3 op) {
        ModelElement3 interf = findDetail(op);
        // Starting at 1 makes isAnsi true for an operation that has no detail.
        int result = 1;
        if(interf != null){
            result = interf.getModelPropertyAsInt("charset");
        }
        return result;
	}
	/**
	 * Charset codes are 1 for ANSI, 2 for Unicode and 3 for auto.
	 */
	public boolean isAnsi(ModelElement3 op) {
		return getCharset(op) ==1;
	}
	public boolean isUnicode(ModelElement3 op) {
		return getCharset(op) ==2;
	}
	public boolean isAuto(ModelElement3 op) {
		return getCharset(op) ==3;
    }

	@Override
	public boolean matchesWrapper(ModelElement3 method, WrapperProvider w) {
		ClassWrapper cw = w.getClassWrapper();
		FeatureWrapper fw = w.getFeatureWrapper();
		boolean abstractClassifier = cw.isAbstract(method.getParent());
		boolean abstractMethod = fw.isAbstract(method);
		return !abstractClassifier && abstractMethod;
	}

	public String getDllName(ModelElement3 op) {
		String result = null;
		ModelElement3 dncd = findDetail(op);
		if (dncd != null) {
			result = dncd.getModelPropertyAsString("DLLName");
		}
		return result;
	}

	public void setDllName(ModelElement3 op, String newDllName) {
		// A blank or whitespace-only name such as "  " becomes null, so it creates no detail and
		// is stored as null on an existing one.
		if (newDllName != null && newDllName.trim().length() == 0) {
			newDllName = null;
		}
        // Only a non-blank name creates the detail; null is written only to a detail that already
        // exists.
        ModelElement3 interf = syncDetail(op,newDllName != null);
        if(interf != null){
            interf.setModelPropertyAsString("DLLName", newDllName);
        }
	}

	public String getProcedureName(ModelElement3 op) {
		String result = null;
		ModelElement3 dncd = findDetail(op);
		if (dncd != null) {
			result = dncd.getModelPropertyAsString("procedureName");
		}
		return result;
	}

	public void setProcedureName(ModelElement3 op, String newProcedureName) {
		// Same blank-to-null rule as setDllName.
		if (newProcedureName != null && newProcedureName.trim().length() == 0) {
			newProcedureName = null;
		}
        ModelElement3 interf = syncDetail(op,newProcedureName != null);
        if(interf != null){
            interf.setModelPropertyAsString("procedureName", newProcedureName);
        }
	}

	public String getExternalLinkageConventions(ModelElement3 op) {
		String result = null;
		ModelElement3 dncd = findDetail(op);
		if (dncd != null) {
			result = dncd.getModelPropertyAsString("externalLinkageConventions");
		}
		return result;
	}

	public void setExternalLinkageConventions(ModelElement3 op, String newExternalLinkageConventions) {
		// Same blank-to-null rule as setDllName.
		if (newExternalLinkageConventions != null && newExternalLinkageConventions.trim().length() == 0) {
			newExternalLinkageConventions = null;
		}
        ModelElement3 interf = syncDetail(op,newExternalLinkageConventions != null);
        if(interf != null){
            interf.setModelPropertyAsString("externalLinkageConventions", newExternalLinkageConventions);
        }
	}


	/**
	 * There is no blank check here, so an empty string still creates the detail and is stored as
	 * given.
	 */
	public void setDeclarativeAttribute(ModelElement3 op, String newDeclarativeAttribute) {
        ModelElement3 interf = syncDetail(op,newDeclarativeAttribute != null);
        if(interf != null){
            interf.setModelPropertyAsString("declarativeAttribute", newDeclarativeAttribute);
        }
	}
	public String getDeclarativeAttribute(ModelElement3 op) {
		String result = null;
		ModelElement3 dncd = findDetail(op);
		if (dncd != null) {
			result = dncd.getModelPropertyAsString("declarativeAttribute");
		}
		return result;
	}


    @Override
    public String resolveDetail(ModelElement3 element) {
        return null;
    }

    @Override
    public String getFlagValue(ModelElement3 element) {
        return super.getFlagValue(element);
    }

}
