// Stand-in for Cast's OptionsProvider (shrunk name n2.g_2): what the manifest's options-provider class implements.
package n2;

import android.content.Context;

import java.util.List;

public interface g_2 {
    c_2 getCastOptions(Context context);

    List<r_2> getAdditionalSessionProviders(Context context);
}
