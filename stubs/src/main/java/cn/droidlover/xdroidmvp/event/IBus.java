// Stand-in for XDroidMvp's IBus (not served by any registry): the event bus contract; the app uses only its event type.
package cn.droidlover.xdroidmvp.event;

/**
 * Event bus contract. The app only implements its nested {@link IEvent}.
 */
public interface IBus {

    /**
     * An event posted on the bus; the tag tells receivers which kind it is.
     */
    interface IEvent {
        int getTag();
    }
}
