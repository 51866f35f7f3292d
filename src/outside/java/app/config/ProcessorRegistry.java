/*
 * One static raw map shared by all callers; getProcessors returns that map itself.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;

public abstract class ProcessorRegistry {
    public static final HashMap processors = new HashMap();

    public static Map<String, Processor> getProcessors() {
        return processors;
    }
}
