/*
 * Base class for DNS upstreams that hold a server address, port, timeout and record type, and that
 * hand the actual exchange to subclasses through sendQuery. resolve checks the server and host,
 * creates a fresh TaskQueue, calls sendQuery with the configured record type and filters the
 * records it returns. getServerInfo exposes the settings. DnsResolver reads them to size its wait
 * and to rebuild an upstream for other record types.
 */
package com.anythink.core.common.dns;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import okio.OooO00o_2;

public abstract class AbstractDnsUpstream implements DnsUpstream {

    private final String serverUrl;
    protected final int port;
    protected final long timeoutMs;
    private final int recordType;

    // Port 53, default timeout
    private AbstractDnsUpstream(String serverUrl) {
        this(serverUrl, 53, 500L);
    }

    // Record type 1 (A)
    public AbstractDnsUpstream(String serverUrl, int port, long timeoutMs) {
        this(serverUrl, port, timeoutMs, 1);
    }

    public AbstractDnsUpstream(String serverUrl, int port, long timeoutMs, int recordType) {
        this.serverUrl = serverUrl;
        this.port = port;
        // A zero or negative timeout becomes 500 ms. For example, -1 is stored as 500, so
        // getServerInfo never reports a non-positive timeout.
        this.timeoutMs = timeoutMs > 0 ? timeoutMs : 500L;
        this.recordType = recordType;
    }

    @Override
    public final ServerInfo getServerInfo() {
        return new ServerInfo(this.serverUrl, this.port, this.timeoutMs);
    }

    private DnsResponse query(String host) throws IOException {
        final int recordType = this.recordType;
        if (!TextUtils.isEmpty(serverUrl)) {
            if (host != null && !host.isEmpty()) {
                return sendQuery(new TaskQueue(), serverUrl, host, recordType);
            }
            OooO00o_2.OooO00o("host can not empty");
            return null;
        }
        OooO00o_2.OooO00o("server can not empty");
        return null;
    }

    private DnsResponse query(String host, int recordType) throws IOException {
        if (!TextUtils.isEmpty(serverUrl)) {
            if (host != null && !host.isEmpty()) {
                return sendQuery(new TaskQueue(), serverUrl, host, recordType);
            }
            OooO00o_2.OooO00o("host can not empty");
            return null;
        }
        OooO00o_2.OooO00o("server can not empty");
        return null;
    }

    public abstract DnsResponse sendQuery(TaskQueue pending, String server, String host, int recordType) throws IOException;

    /**
     * Returns null when the server or host is empty or when the response has no records. Otherwise
     * it returns the kept records in response order, which can be an empty array when none pass
     * the filter.
     */
    @Override
    public final DnsRecord[] resolve(DnsQuery query) throws IOException {
        final String host = query.domain;
        final String server = this.serverUrl;
        if (TextUtils.isEmpty(server)) {
            OooO00o_2.OooO00o("server can not empty");
            return null;
        }

        if (host == null || host.isEmpty()) {
            OooO00o_2.OooO00o("host can not empty");
            return null;
        }

        final int recordType = this.recordType;
        // Each call gets its own TaskQueue, so queued work is never shared between lookups.
        TaskQueue pending = new TaskQueue();
        DnsResponse response = sendQuery(pending, server, host, recordType);
        List<DnsRecord> records = response.getRecords();
        if (records == null || records.isEmpty()) {
            return null;
        } else {
            // Keep IPv4, IPv6 and CNAME (type 5) records and records of the requested type.
            List<DnsRecord> valid = new ArrayList<>();
            for (DnsRecord record : records) {
                // Records of the configured type are kept even when they are neither addresses nor
                // CNAMEs. DnsResolver later drops everything but IPv4 and IPv6 records through
                // filterValid.
                if (record.isIpv4() || record.type == 5 || record.isIpv6() || record.type == recordType) {
                    valid.add(record);
                }
            }
            return valid.toArray(new DnsRecord[0]);
        }
    }

    public static final class TaskQueue {

        Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

        /**
         * Adds a new task
         */
        private void enqueue(Runnable task) {
            tasks.add(task);
        }

        /**
         * Runs all pending tasks (serially, blocking)
         */
        private void runAll() {
            // Runs tasks in insertion order on the calling thread and removes none of them, so a
            // second call runs every still-queued task again. Tasks added during the loop may or
            // may not be reached, because ConcurrentLinkedQueue iterators are weakly consistent.
            for (Runnable task : tasks) {
                if (task != null) {
                    task.run();
                }
            }
        }
    }
}
