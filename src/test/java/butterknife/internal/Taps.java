package butterknife.internal;

/**
 * ButterKnife takes one tap per frame: a tap turns its shared flag off and posts the turn-on to
 * the main looper. A test that ends before that post runs leaves the flag off for the next test,
 * whose looper starts empty; this turns it back on.
 */
public final class Taps {

    private Taps() {
    }

    public static void allow() {
        DebouncingOnClickListener.enabled = true;
    }
}
