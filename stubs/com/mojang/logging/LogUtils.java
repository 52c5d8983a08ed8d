// Stand-in for Minecraft's com.mojang.logging.LogUtils.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtils {
    /** A slf4j logger named after the calling class. */
    public static Logger getLogger() {
        String caller = StackWalker.getInstance().walk(frames -> frames
                .skip(1)
                .findFirst()
                .map(StackWalker.StackFrame::getClassName)
                .orElse("minecraft"));
        return LoggerFactory.getLogger(caller);
    }
}
