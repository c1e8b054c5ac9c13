package app.bralevex;

import java.io.File;

import org.openide.filesystems.FileObject;

/**
 *   파일정보를 받아서, FileObject 들을 리턴하는 역할
 *   
 *   하나를 여러개의 fileobject로 리턴하는 이유는 하나의 파일이 2개 이상의 filesystem에 마운트된 경우가 가능하기 때문
 *
 */
public interface FileObjectResolver {

	/**
	 * May return several objects for one file when it sits under more than one mounted filesystem.
	 */
	public FileObject[] findFileObjects(File file);

}
