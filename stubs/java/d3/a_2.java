// Stand-in for Play services' HandlerExecutor (shrunk name d3.a_2): posts commands to the main looper.
package d3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
