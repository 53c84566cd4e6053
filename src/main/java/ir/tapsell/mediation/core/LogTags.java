/*
 * Provides five fixed log tag strings, each passed once through Tag.checkValue in the static
 * initializer, and a singleton instance. getTapsellTag is static, while the other getters are
 * instance methods that read the same static fields.
 */
package ir.tapsell.mediation.core;

import logging.Tag;

public final class LogTags {
    public static final LogTags instance;

    public static final String tapsellTag;
    public static final String initializationTag;
    public static final String utilsTag;
    public static final String taskTag;
    public static final String configTag;

    public static final String getTapsellTag() { return tapsellTag; }

    public final String getConfigTag() { return configTag; }

    public final String getInitializationTag() { return initializationTag; }

    public final String getTaskTag() { return taskTag; }

    public final String getUtilsTag() { return utilsTag; }

    static {
        // The instance is created before the tags are assigned, and its getters read the static
        // fields, so they return the checked values only after class initialization has finished.
        instance = new LogTags();
        // Callers get what Tag.checkValue returns, not the raw literal.
        tapsellTag = Tag.checkValue("Tapsell");
        initializationTag = Tag.checkValue("Initialization");
        utilsTag = Tag.checkValue("Utils");
        taskTag = Tag.checkValue("Task");
        configTag = Tag.checkValue("Config");
    }
}
