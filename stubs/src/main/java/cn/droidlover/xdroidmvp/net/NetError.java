// Stand-in for XDroidMvp's NetError (not served by any registry): a failed request, with its cause and kind.
package cn.droidlover.xdroidmvp.net;

import java.io.EOFException;
import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed request as {@link ApiSubscriber#onFail(NetError)} receives it: the original cause and
 * the kind of failure.
 */
public class NetError extends Exception {
    /** No connection, a timeout or another transport failure. */
    public static final int NO_CONNECT_ERROR = 1;
    /** The body could not be read as the expected model. */
    public static final int PARSE_ERROR = 2;
    /** The server answered with a status outside 2xx. */
    public static final int HTTP_ERROR = 3;
    /** The body was empty or null. */
    public static final int NO_DATA_ERROR = 4;
    /** Anything else, e.g. an exception thrown while handling the result. */
    public static final int OTHER_ERROR = 5;

    private final int type;

    public NetError(Throwable cause, int type) {
        super(cause == null ? null : cause.toString(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    static NetError of(Throwable e) {
        if (e instanceof NetError) {
            return (NetError) e;
        }
        return new NetError(e, typeOf(e));
    }

    private static int typeOf(Throwable e) {
        if (e instanceof HttpException) {
            return HTTP_ERROR;
        }
        if (e instanceof NullPointerException) {
            return NO_DATA_ERROR;
        }
        if (e instanceof EOFException || e instanceof java.text.ParseException || isJsonError(e)) {
            return PARSE_ERROR;
        }
        if (e instanceof IOException) {
            return NO_CONNECT_ERROR;
        }
        return OTHER_ERROR;
    }

    // Matched by name so that no JSON library is needed here (gson, fastjson and org.json all
    // name their failures this way).
    private static boolean isJsonError(Throwable e) {
        for (Class<?> c = e.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getSimpleName();
            if (name.contains("Json") || name.contains("JSON")) {
                return true;
            }
        }
        return false;
    }

    private static String typeName(int type) {
        switch (type) {
            case NO_CONNECT_ERROR:
                return "NoConnectError";
            case PARSE_ERROR:
                return "ParseError";
            case HTTP_ERROR:
                return "HttpError";
            case NO_DATA_ERROR:
                return "NoDataError";
            default:
                return "OtherError";
        }
    }

    @Override
    public String toString() {
        return "NetError[" + typeName(type) + "]: " + getMessage();
    }
}
