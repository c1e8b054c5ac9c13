package app.ast.session;

import app.talmeza.ClassPathList;
import app.talmeza.TalmeZaSetBase;
import app.talmeza.FileSource;
import app.talmeza.GenerateItem;
import app.talmeza.SourceList;
import app.core.SourceFile;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import classtree.ClassEntry;
import codegen.engine.CodeReverseOptions;
import app.project.Project2;
import v.classpath.ClassPathLoader;
import v.reversemodel.ReverseModelBuilder;

/*
 *생성자에서 CodeReverseOptions 와 Project2부터 그리고 TalmeZa 에서 인자를 받아 멤버로 보관한 후 필요시 사용한다.
 *addDeclaredFields 함수의 경우 소스 파일 목록이 없지만 그대신 필드 목록이 있다.
 *reverseSourceFiles 를 호출하는 느낌은 addNameSet와 동일하다.
 */
public class NodeSession {
	// Reverse 된 결과를 보관한다.
	private final ReverseModelBuilder resultCache;
	
	// symbol 관련. 알맞은 심볼을 찾아준다.
	private final ClassPathLoader symbolTable;
	
	// 프로젝트의 모델 repository
	private final ModelRepository2 scope;
	
	/**
	 * Kept from the constructor; the add methods use the owner passed to them instead.
	 */
	private final TalmeZaSetBase owner;
	
	private final CodeReverseOptions options;
	
	public NodeSession(TalmeZaSetBase _owner ,Project2 project, CodeReverseOptions _options) {
		// Builds one ReverseModelBuilder per session; clear closes it, so the session is not
		// reused after that.
		resultCache = new ReverseModelBuilder(project); // reverse 된 노드 테이블
		symbolTable = new ClassPathLoader(); // 심볼 테이블
		scope = project.getModelRepository(); // 프로젝트에서 사용될 모델 repository
		owner = _owner;
		options = _options;
	}
	
	// symbol loader 를 가져온다.
	public ClassPathLoader getSymbolTable() {
		return symbolTable;
	}
	
	// 최종 결과 가져온다.
	public ReverseModelBuilder getResultCache() {
		return resultCache;
	}
    
	/**
	 * Each name becomes a new source node, then the shared reverse and class path loading follow.
	 */
	public void addNames(TalmeZaSetBase _owner, String[] names, CodeReverseOptions _options) {
			// names 는 파일의 이름. 각 이름을 소스 목록에 추가한다.
			SourceList nodes = new SourceList();
			for (String name : names) {
				nodes.createNode(name, true);
			}
			// An empty names array still runs the reverse step and, with mapping enabled, the
			// class path load.
			addNameSet(_owner, nodes, _options);
	}
	
	// owner 의 소스 경로 목록으로 addNameSet 을 호출한다.
	public void addDeclaredNames(TalmeZaSetBase _owner, CodeReverseOptions _options) {
		addNameSet(_owner,_owner.getSourcePaths(),_options);
	}

	private void addNameSet(TalmeZaSetBase _owner, SourceList nodes, CodeReverseOptions _options) {
		// 소스 목록을 reverse 한다.
		resultCache.reverseSourceFiles(nodes);
		
		// mapping 옵션이 켜져 있으면 external, library 경로를 symbolTable 에 로드한다.
		if (_options.isMappingEnabled()) {
			// symbol 을 적용할 자원들의 목록 (라이브러리 등등)
			ClassPathList paths = new ClassPathList();
			// External paths are added before library paths, fixing their order in the list handed
			// to the loader.
			paths.addAll(_owner.getExternalPaths());
			paths.addAll(_owner.getLibraryPaths());
			// symbolTable 에 로드한다.
			symbolTable.loadClassPath(paths);
		}
	}
	  
	// 각각의 field 는 자신의 FileSource 를 가질 수 있다.
	// 필드의 소스를 소스 목록에 모아 reverse 한다.
	public void addDeclaredFields(TalmeZaSetBase _owner, CodeReverseOptions _options, GenerateItem[] fields) {
		SourceList nodes = new SourceList();
		
		for ( GenerateItem field : fields) {
			// 그 필드(변수)가 속한 소스 파일을 찾는다.
			FileSource source = field.getFileSource();
			// Fields without a FileSource add nothing.
			if (source != null) {
				// 있는 지 조사한다. String path 로 검색한다.
				if (nodes.findNodeByPath(source.getPath()) == null) {
					// 없으면 등록
					nodes.addNode(source);
				}
			}
		}
		
		// 소스 파일을 리버스 한다.
		resultCache.reverseSourceFiles(nodes);
		
		// mapping 옵션이 켜져 있으면 external, library 경로를 symbolTable 에 로드한다.
		if ( _options.isMappingEnabled()) {
			// symbol 을 적용할 자원들의 목록 (라이브러리 등등)
			ClassPathList paths = new ClassPathList();
			paths.addAll(_owner.getExternalPaths());
			paths.addAll(_owner.getLibraryPaths());
			// symbolTable 에 로드한다.
			symbolTable.loadClassPath(paths);
		}
	}
	
	// 세션을 닫는다.
	public void clear() {
		// Closes the result cache first, then resets the loaded symbols.
		resultCache.close();
		symbolTable.reset();
	}

	/**
	 * Exact, case-sensitive match on Java primitive names plus void; null gives false.
	 */
	public static boolean isPrimitiveType(String resolvedName) {
		return "int".equals(resolvedName) || 
		"byte".equals(resolvedName) || 
		"char".equals(resolvedName) || 
		"boolean".equals(resolvedName) || 
		"float".equals(resolvedName) || 
		"short".equals(resolvedName) || 
		"double".equals(resolvedName) || 
		"long".equals(resolvedName) ||
		"void".equals(resolvedName);
	}
	
	/**
	 * typeName 으로 resultCache 에서 모델 요소를 찾는다. sourcePath 는 사용하지 않는다.
	 *@param typeName = 타입의 이름
	 *@param sourcePath = 소스 path
	 *@param root = root class
	 *@return ModelElement3
	 */
	public ModelElement3 resolveType(String typeName, String sourcePath, ClassEntry root) {
		// Lookup is by typeName and root only; sourcePath has no effect.
		return resultCache.getModelElement(typeName, root);
	}

	public String resolveName(String name, ClassEntry root) {
		return symbolTable.resolveClassName(name, root);
	}

	public ClassEntry resolveIn(SourceFile sourceFile, String name) {
		return resultCache.getModelClass(sourceFile, name);
	}
}
