// Stand-in for Play services' HandlerExecutor (shrunk name d3.a_2): posts commands to the main looper.
package d3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    private Handler handler;

    @Override
    public void execute(Runnable command) {
        handler().post(command);
    }

    // A new handler when the main looper changed (tests may replace it).
    private synchronized Handler handler() {
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            handler = new Handler(main);
        }
        return handler;
    }
}
