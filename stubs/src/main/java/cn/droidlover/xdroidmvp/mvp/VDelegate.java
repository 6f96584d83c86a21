// Stand-in for XDroidMvp's VDelegate (not served by any registry): the view helper the app reaches through getvDelegate().
package cn.droidlover.xdroidmvp.mvp;

/**
 * View-side helper handed out by the app's base activity and fragment.
 */
public interface VDelegate {

    void toastShort(String msg);
}
