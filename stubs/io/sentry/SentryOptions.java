// Stands in for the crash reporter's options class (logger, debug and diagnostic level, in-app rules, outbox and cache paths, serializer, queue settings).
package io.sentry;

import java.util.ArrayList;
import java.util.List;

public class SentryOptions {
    public interface BeforeBreadcrumbCallback {
        Breadcrumb execute(Breadcrumb breadcrumb, Hint hint);
    }

    private ILogger logger = NoOpLogger.INSTANCE;
    private ILogger fatalLogger;
    private boolean debug;
    private SentryLevel diagnosticLevel = SentryLevel.DEBUG;
    private List<String> inAppIncludes = new ArrayList<>();
    private List<String> inAppExcludes = new ArrayList<>();
    private String outboxPath;
    private String cacheDirPath;
    private final ISerializer serializer = new JsonSerializer();

    public SentryOptions() {}
    public SentryOptions(ILogger logger) { this.logger = logger; }

    public ILogger getLogger() { return logger; }
    public void setLogger(ILogger logger) { this.logger = logger; }
    public ILogger getFatalLogger() { return fatalLogger; }
    public void setFatalLogger(ILogger fatalLogger) { this.fatalLogger = fatalLogger; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public SentryLevel getDiagnosticLevel() { return diagnosticLevel; }
    public void setDiagnosticLevel(SentryLevel diagnosticLevel) { this.diagnosticLevel = diagnosticLevel; }
    public List<String> getInAppIncludes() { return inAppIncludes; }
    public void setInAppIncludes(List<String> prefixes) { inAppIncludes = prefixes; }
    public List<String> getInAppExcludes() { return inAppExcludes; }
    public void setInAppExcludes(List<String> prefixes) { inAppExcludes = prefixes; }
    public String getOutboxPath() { return outboxPath; }
    public void setOutboxPath(String outboxPath) { this.outboxPath = outboxPath; }
    public String getCacheDirPath() { return cacheDirPath; }
    public void setCacheDirPath(String path) { cacheDirPath = path; }
    /**
     * Null in this stub, where Sentry's options give an envelope reader by default.
     */
    public Object getEnvelopeReader() { return null; }
    public ISerializer getSerializer() { return serializer; }
    /**
     * This and the queue size are fixed here, where Sentry's options hold them as settable fields
     * with these same defaults.
     */
    public long getFlushTimeoutMillis() { return 15000; }
    public int getMaxQueueSize() { return 30; }
}
