package j7;

public final class x_2 {
    public static final m7.d_2 a(n7.c_2 context) {
        u6.f_2 scopeContext = context;
        if (context.c(v0_2.b_2.j) == null) {
            scopeContext = u6.f_2.b_2.a_2.c(context, new y0_2(null));
        }
        return new m7.d_2(scopeContext);
    }
}
