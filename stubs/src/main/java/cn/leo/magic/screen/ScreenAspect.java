// Stand-in for MagicScreenAdapter's ScreenAspect (not served by any registry): the around advice of the pre-woven onCreate.
package cn.leo.magic.screen;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The aspect the app's already-woven {@code onCreate} methods call. It applies no screen
 * adaptation and just runs the woven body, once.
 */
public class ScreenAspect {

    private static final ScreenAspect INSTANCE = new ScreenAspect();

    public static ScreenAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Proceeds into the real {@code onCreate} body exactly once and returns its result.
     */
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }
}
