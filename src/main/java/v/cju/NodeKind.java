package v.cju;

/** A diagram element that tells on which side of its owner it sits (1 to 4; 0 where it does not say). */
public interface NodeKind {

    int getKind();
}
