package builder;

import app.mapping4.ActionKind;
import app.model.impl.AbstractClass;
import app.signature.MemberList;
import app.signature.NameSet;
import app.signature.TypeReference;

/**
 * Class model that keeps syntax nodes for the scope, source and attributes along with a dotted
 * qualified name.
 */
public class ClassInfo extends AbstractClass
{
	private Object attributes;
	private TypeReference signature;
	private String qualifiedName;
	private NameSet location;
	private Object scope;
	private Object source;
	

	public ClassInfo()
	{
	}

	
	public void setAttributeNode(Object node)
	{
		this.attributes = node;
	}
	
	
	public Object getAttributeNode()
	{
		return(attributes);
	}


	public void setScope(Object scope)
	{
		this.scope = scope;
	}


	public Object getScope()
	{
		return(scope);
	}


	public ActionKind getClassPath()
	{
		return getMapping().getActionKind();
	}


	public void setSource(Object source)
	{
		this.source = source;
	}


	public Object getSource()
	{
		return(source);
	}


	public TypeReference getSignature()
	{
		return(signature);
	}


	public void setSignature(TypeReference signature)
	{
		this.signature = signature;
	}


	public String getQualifiedName()
	{
		// Falls back to the simple name when no qualified name has been set.
		if(qualifiedName == null) return getName();
		return(qualifiedName);
	}


	public void setQualifiedName(String qualifiedName)
	{
		this.qualifiedName = qualifiedName;
	}


	@Override
	public void setName(String name)
	{
		String oldName = this.name;
		super.setName(name);

		// keep the qualified name in step when the simple name changes
		if(qualifiedName != null && (qualifiedName.equals(oldName) || qualifiedName.endsWith("." + oldName)))
		{
			qualifiedName = qualifiedName.substring(0, qualifiedName.length() - oldName.length()) + name;
		}
	}


	public void setLocation(NameSet location)
	{
		this.location = location;
	}


	public NameSet getLocation()
	{
		return(location);
	}


	private String value;

	/** The enumerators of an enum class, as the builder adds them. */
	public void addTypeParam(TypeParamInfo literal) {
		addConstructor(literal);
	}

	public void addClass(ClassInfo nested) {
		addInnerClass(nested);
	}

	public void addVariable(VariableInfo variable) {
		addField(variable);
	}

	/** The class's template parameters; the same set as getNames. */
	public NameSet getTemplateParameters() {
		return getStereotypes();
	}

	public NameSet getNames() {
		return getStereotypes();
	}

	/** The declaration node the class was built from (its scope, the wrapped node). */
	public Object getNode() {
		return getScope();
	}

	/** The type a typedef stands for: the signature the builder reads for it. */
	public TypeReference getAliasedType() {
		return getSignature();
	}

	/** The base classes the header declares. */
	public MemberList getInheritance() {
		return getSuperTypes();
	}

	/** The interfaces the class implements; C++ writes them among the base classes too. */
	public MemberList getImplementation() {
		return getInterfaces();
	}

	public String getSimpleName() {
		return getName();
	}

	/** The definition the header gives a nested class, as its parent's entry holds it. */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	private String filePath;

	/** The header the class is declared in, as the generator records it. */
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/** The header the class was read from, which its mapping keeps as its path. */
	public String getSourceNode() {
		return getFilePath();
	}

	/** The source root the synchronizer finds for the class (its path), under which a new class's header is written. */
	public String getRootDir() {
		return getPath();
	}
}
