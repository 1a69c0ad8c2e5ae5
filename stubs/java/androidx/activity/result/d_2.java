// Stand-in for androidx activity's ActivityResultLauncher (shrunk name androidx.activity.result.d_2).
package androidx.activity.result;

public final class d_2 {
    private final e_2 registry;
    private final int requestCode;
    private final d.c_2 contract;

    d_2(e_2 registry, int requestCode, d.c_2 contract) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.contract = contract;
    }

    /** Asks for the permission; the answer reaches the registered callback. */
    public void r(Object permission) {
        registry.activity.requestPermissions(contract.a(permission), requestCode);
    }
}
