// Stand-in for androidx activity's ActivityResultCallback (shrunk name androidx.activity.result.b_2).
package androidx.activity.result;

public interface b_2 {
    void a(Object result);
}
