package app.evlevia;

import java.io.InputStream;
import java.io.OutputStream;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;

/**
 * Netbeans 의  API 간의 연결을 위해서 사용된다.
 * 
 * 각 메소드는 입력이 다양하다.
 * 
 * fileObject 를 이용해서, 이를 각 source 에 따라 다른 것으로 바꿀수 있다.
 * dataObject, Node, Source 등 custom parameter 를 이용해서 처리한다.
 * 
 */
public interface SourceAdapter {

    public Object[] toSourceArray(FileObject[] files);
    public Object toSource(FileObject fileObject);

    public Object nodeToSource(Node node);
    public Object dataObjectToSource(DataObject dataObject);

    public FileObject toFileObject(Object custom);

    public InputStream openInputStream(FileObject fileObject) throws Exception;
    public OutputStream openOutputStream(FileObject fileObject) throws Exception;

    public String readText(Object custom);

    public void open(Object custom);
    public void close(Object custom);

}
