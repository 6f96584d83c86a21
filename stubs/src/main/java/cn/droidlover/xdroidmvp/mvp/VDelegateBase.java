// Stand-in for XDroidMvp's VDelegateBase (not served by any registry): the default VDelegate, showing real toasts.
package cn.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.widget.Toast;

/**
 * A {@link VDelegate} that shows its messages as short toasts in the given context.
 */
public class VDelegateBase implements VDelegate {
    private final Context context;

    private VDelegateBase(Context context) {
        this.context = context;
    }

    public static VDelegate create(Context context) {
        return new VDelegateBase(context);
    }

    @Override
    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
