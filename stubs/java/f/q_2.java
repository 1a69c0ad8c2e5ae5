// Stand-in for a shrunk lambda class (f.q_2): a Runnable whose kind says what it does; kind 4 fetches the messaging token.
package f;

import com.google.firebase.messaging.FirebaseMessaging;

public final class q_2 implements Runnable {
    private final Object a;
    private final int b;
    private final Object c;

    public q_2(Object target, int kind, Object extra) {
        this.a = target;
        this.b = kind;
        this.c = extra;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (b) {
            case 4: {
                // Kind 4: the token of FirebaseMessaging a, set on completion source c.
                w3.j_2<String> source = (w3.j_2<String>) c;
                String token;
                try {
                    token = ((FirebaseMessaging) a).d();
                } catch (Exception e) {
                    source.a(e);
                    return;
                }
                source.b(token);
                break;
            }
            default:
                throw new UnsupportedOperationException("q_2 kind " + b);
        }
    }
}
