// Stands in for the crash reporter's options class (logger, in-app rules, outbox and cache paths, serializer, queue settings).
package io.sentry;

import java.util.ArrayList;
import java.util.List;

public class C2_2 {
    private ILogger logger = NoOpLogger.INSTANCE;
    private ILogger fatalLogger;
    private List<String> inAppIncludes = new ArrayList<>();
    private List<String> inAppExcludes = new ArrayList<>();
    private String outboxPath;
    private String cacheDirPath;
    private final ISerializer serializer = new JsonSerializer();

    public C2_2() {}
    public C2_2(ILogger logger) { this.logger = logger; }

    public ILogger getLogger() { return logger; }
    public void setLogger(ILogger logger) { this.logger = logger; }
    public ILogger getFatalLogger() { return fatalLogger; }
    public void setFatalLogger(ILogger fatalLogger) { this.fatalLogger = fatalLogger; }
    public List<String> getInAppIncludes() { return inAppIncludes; }
    public void setInAppIncludes(List<String> prefixes) { inAppIncludes = prefixes; }
    public List<String> getInAppExcludes() { return inAppExcludes; }
    public void setInAppExcludes(List<String> prefixes) { inAppExcludes = prefixes; }
    public String getOutboxPath() { return outboxPath; }
    public void setOutboxPath(String outboxPath) { this.outboxPath = outboxPath; }
    public String getCacheDirPath() { return cacheDirPath; }
    public void setCacheDirPath(String path) { cacheDirPath = path; }
    public Object getEnvelopeReader() { return null; }
    public ISerializer getSerializer() { return serializer; }
    public long getFlushTimeoutMillis() { return 15000; }
    public int getMaxQueueSize() { return 30; }
}
