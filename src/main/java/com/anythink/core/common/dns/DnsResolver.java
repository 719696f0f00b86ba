/*
 * Resolves a domain to IPv4 and IPv6 addresses through configured DNS upstreams and keeps a
 * per-domain record cache. configure must run first to install the upstream array. resolve then
 * answers IP literals directly, serves unexpired cached records, or starts parallel A and AAAA
 * lookups on the task executor and waits a bounded time for them. Each family tries the upstreams
 * in order until one returns address records. The winning upstream is stored in activeResolver and
 * attached to each DnsResult. resolve and configure are synchronized on the singleton, so lookups
 * run one at a time.
 */
package com.anythink.core.common.dns;

import android.text.TextUtils;

import com.anythink.core.common.ip.util.HostAddressParser;
import com.anythink.core.common.thread.pool.PriorityTask;
import com.anythink.core.common.thread.pool.TaskExecutor;
import com.anythink.core.common.thread.pool.TaskType;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * DNS resolver facade.
 *
 * Callers must first {@link #configure(ResolverStrategy, DnsUpstream[])} with upstreams
 * before calling {@link #resolve(DnsQuery)}. Resolve is synchronous.
 *
 * Resolves both A (IPv4) and AAAA (IPv6) records; IPv4 addresses are returned first,
 * IPv6 addresses after them. Callers that only consume IPv4 should filter for
 * {@code Inet4Address}.
 */
public final class DnsResolver {

    private static final String TAG = "d";
    private static final long DEFAULT_TIMEOUT_MS = 500L;

    private static final class SingletonHolder {
        static final DnsResolver sInstance = new DnsResolver();
    }

    public static DnsResolver getInstance() {
        return SingletonHolder.sInstance;
    }

    private volatile ResolverStrategy strategy = null;
    /**
     * resolve copies this reference into a local snapshot, and the worker tasks only ever see that
     * copy.
     */
    private volatile DnsUpstream[] resolvers;
    /**
     * Last upstream that produced addresses. It is written from executor threads, hence volatile.
     * It is attached to results from IP literals and cache hits too, so it may be null before the
     * first successful lookup or may belong to an earlier domain.
     */
    private volatile DnsUpstream activeResolver = null;

    public synchronized boolean hasResolvers() {
        return resolvers != null && resolvers.length > 0;
    }

    private final TimedCache<String, DnsRecord[]> cache = new TimedCache<>();

    private DnsResolver() {
    }

    public synchronized void configure(ResolverStrategy st, DnsUpstream[] up) {
        strategy = st != null ? st : ResolverStrategy.DEFAULT;
        // The array is stored as given. A null or empty array makes resolve throw "no resolver",
        // but only after the literal and cache checks.
        resolvers = up;
    }

    public synchronized DnsResult resolve(DnsQuery query) throws UnknownHostException {
        // Whitespace-only domains are rejected too. Bad input is signalled with
        // IllegalArgumentException, not UnknownHostException.
        if (TextUtils.isEmpty(query.domain) || query.domain.trim().isEmpty()) {
            throw new IllegalArgumentException("empty domain");
        }

        // Dotted IPv4 strings skip DNS entirely; getByName parses a literal address without a
        // network lookup.
        if (DnsResolver.isIpLiteral(query.domain)) {
            InetAddress ip = InetAddress.getByName(query.domain);
            return new DnsResult(new InetAddress[]{ip}, activeResolver);
        }

        // Expired records are dropped on read. When all of them are expired the entry is ignored,
        // and a fresh query replaces it through put below.
        DnsRecord[] cached = filterUnexpired(cache.get(query.domain));
        if (cached != null && cached.length > 0) {
            return buildResult(query.domain, cached);
        }

        DnsUpstream[] snapshot = resolvers;
        if (snapshot == null || snapshot.length == 0) {
            throw new IllegalArgumentException("no resolver");
        }

        DnsRecord[] records = queryBothFamilies(query, snapshot);
        if (records == null || records.length == 0) {
            throw new UnknownHostException(query.domain + " (dual stack lookup failed)");
        }
        // Only non-empty record sets are cached, so failed lookups are retried on the next call.
        // buildResult can still return null when no record value parses as an address.
        cache.put(query.domain, records);
        return buildResult(query.domain, records);
    }

    private DnsRecord[] queryBothFamilies(final DnsQuery query, final DnsUpstream[] snapshot) {
        final List<DnsRecord> aResults = Collections.synchronizedList(new ArrayList<DnsRecord>(4));
        final List<DnsRecord> aaaaResults = Collections.synchronizedList(new ArrayList<DnsRecord>(4));
        // The count of two matches the two tasks. Each task counts down in finally, so an error
        // inside a task still releases the waiting thread.
        final CountDownLatch latch = new CountDownLatch(2);

        Runnable aTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // 1: A record
                    DnsRecord[] r = queryWith(DnsResolver.this, query, 1, snapshot);
                    if (r != null) {
                        Collections.addAll(aResults, r);
                    }
                } catch (Throwable ignored) {
                } finally {
                    latch.countDown();
                }
            }
        };
        Runnable aaaaTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // 28: AAAA record
                    DnsRecord[] r = queryWith(DnsResolver.this, query, 28, snapshot);
                    if (r != null) {
                        Collections.addAll(aaaaResults, r);
                    }
                } catch (Throwable ignored) {
                } finally {
                    latch.countDown();
                }
            }
        };

        // If either submit throws, the lookup falls back to one synchronous A query on the calling
        // thread, and no AAAA records are returned.
        try {
            TaskExecutor.getInstance().submit(new PriorityTask(TaskType.NETWORK, aTask));
            TaskExecutor.getInstance().submit(new PriorityTask(TaskType.NETWORK, aaaaTask));
        } catch (Throwable e) {
            // Scheduling failed: fall back to a synchronous IPv4-only query.
            try {
                DnsRecord[] a = queryWith(DnsResolver.this, query, 1, snapshot);
                if (a != null) {
                    return a;
                }
            } catch (Throwable ignored) {
            }
            return null;
        }

        long budgetMs = computeTimeout(snapshot);
        try {
            // When the budget runs out first, the tasks keep running. Their late additions are
            // ignored, because the lists are copied once below and never read again.
            latch.await(budgetMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ie) {
            // Restores the interrupt flag so callers higher up can still see it.
            Thread.currentThread().interrupt();
            // fall through with whatever partial results;
        }

        List<DnsRecord> aSnapshot;
        // Each copy is taken under the list's own lock because a late task may still be adding;
        // iterating a synchronizedList requires that lock.
        synchronized (aResults) {
            aSnapshot = new ArrayList<>(aResults);
        }
        List<DnsRecord> aaaaSnapshot;
        synchronized (aaaaResults) {
            aaaaSnapshot = new ArrayList<>(aaaaResults);
        }
        // A records first, then AAAA records.
        List<DnsRecord> merged = new ArrayList<>(aSnapshot.size() + aaaaSnapshot.size());
        merged.addAll(aSnapshot);
        merged.addAll(aaaaSnapshot);
        if (merged.isEmpty()) {
            return null;
        }
        return merged.toArray(new DnsRecord[0]);
    }

    /**
     * Try each upstream for a single family. The first upstream that returns a non-empty
     * record set wins.
     */
    private DnsRecord[] queryFamily(DnsQuery query, int type, DnsUpstream[] snapshot) {
        for (DnsUpstream resolver : snapshot) {
            if (resolver == null) {
                continue;
            }
            DnsUpstream effective = resolver;
            // Type 1 uses the upstream as configured. Any other type copies the upstream's server,
            // port and timeout into a PlainDnsResolver for that type, and upstreams without a
            // server address are skipped.
            if (type != 1) {
                ServerInfo info = resolver.getServerInfo();
                if (TextUtils.isEmpty(info.getServer())) {
                    continue;
                }
                effective = new PlainDnsResolver(info.getServer(), info.getPort(), info.getTimeout(), type);
            }
            try {
                DnsRecord[] records = effective.resolve(query);
                // An upstream that answers only with CNAMEs or other non-address records falls
                // through to the next upstream, exactly as an exception would.
                if (records != null && records.length > 0) {
                    DnsRecord[] valid = filterValid(records);
                    if (valid.length > 0) {
                        // Both family tasks write this field, so when both succeed, whichever
                        // finishes last stays recorded.
                        activeResolver = effective;
                        return valid;
                    }
                }
            } catch (Exception ignored) {
                // try next resolver
            }
        }
        return null;
    }

    public static DnsRecord[] queryWith(DnsResolver self, DnsQuery q, int type, DnsUpstream[] snapshot) {
        return self.queryFamily(q, type, snapshot);
    }

    private static long computeTimeout(DnsUpstream[] snapshot) {
        if (snapshot == null || snapshot.length == 0) {
            return DEFAULT_TIMEOUT_MS;
        }
        long maxServerTimeout = 0;
        for (DnsUpstream r : snapshot) {
            if (r == null) {
                continue;
            }
            ServerInfo info = r.getServerInfo();
            maxServerTimeout = Math.max(maxServerTimeout, info.getTimeout());
        }
        // N× max server timeout plus DEFAULT_TIMEOUT_MS, never below DEFAULT_TIMEOUT_MS.
        return Math.max(maxServerTimeout * snapshot.length + DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS);
    }

    private static DnsRecord[] filterValid(DnsRecord[] rrset) {
        List<DnsRecord> out = new ArrayList<>(rrset.length);
        for (DnsRecord r : rrset) {
            if (r == null) {
                continue;
            }
            // Only address records survive this filter. CNAMEs and records of other types kept by
            // AbstractDnsUpstream.resolve are discarded here.
            if (r.isIpv4() || r.isIpv6()) {
                out.add(r);
            }
        }
        return out.toArray(new DnsRecord[0]);
    }

    private static boolean isIpLiteral(String domain) {
        if (domain == null || domain.length() < 7 || domain.length() > 15) {
            return false;
        }

        // Without this check, parseInt would accept negative parts such as those in "1.-2.3.4".
        if (domain.contains("-")) {
            return false;
        }

        try {
            int start, end;

            start = 0;
            if ((end = domain.indexOf('.')) != -1 && Integer.parseInt(domain.substring(start, end)) > 255) {
                return false;
            }

            start = end + 1;
            if ((end = domain.indexOf('.', start)) == -1 || Integer.parseInt(domain.substring(start, end)) > 255) {
                return false;
            }

            start = end + 1;
            end = domain.indexOf('.', start);
            return end != -1
                    && Integer.parseInt(domain.substring(start, end)) <= 255
                    && Integer.parseInt(domain.substring(end + 1)) <= 255;

        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Build a {@link DnsResult} from the record set, producing addresses in IPv4-first
     * then IPv6 order. Returns null when no address could be parsed. The resulting
     * {@code InetAddress[]} contains actual {@code Inet4Address}/{@code Inet6Address}
     * instances so consumers can filter by family.
     */
    private DnsResult buildResult(String host, DnsRecord[] records) {
        if (records == null || records.length == 0) {
            return null;
        }
        List<String> allData = new ArrayList<>(records.length);
        for (DnsRecord rec : records) {
            // Records with empty values are skipped. All other values go to HostAddressParser
            // together with the host name.
            if (rec == null || TextUtils.isEmpty(rec.value)) {
                continue;
            }
            allData.add(rec.value);
        }
        if (allData.isEmpty()) {
            return null;
        }
        List<InetAddress> parsed = HostAddressParser.parseAddresses(host, allData);
        if (parsed.isEmpty()) {
            return null;
        }
        // Splitting and rejoining puts every IPv4 address before every IPv6 one, while keeping the
        // parser's order within each family.
        List<InetAddress> v4 = new ArrayList<>(parsed.size());
        List<InetAddress> v6 = new ArrayList<>(parsed.size());
        for (InetAddress a : parsed) {
            if (a instanceof Inet4Address) {
                v4.add(a);
            } else if (a instanceof Inet6Address) {
                v6.add(a);
            }
        }
        InetAddress[] typed = new InetAddress[v4.size() + v6.size()];
        int i = 0;
        for (InetAddress a : v4) {
            typed[i++] = a;
        }
        for (InetAddress a : v6) {
            typed[i++] = a;
        }
        if (typed.length == 0) {
            return null;
        }
        return new DnsResult(typed, activeResolver);
    }

    private static DnsRecord[] filterUnexpired(DnsRecord[] rrset) {
        if (rrset == null || rrset.length == 0) {
            return null;
        }

        List<DnsRecord> out = new ArrayList<>(rrset.length);
        for (DnsRecord r : rrset) {
            if (r == null || TextUtils.isEmpty(r.value)) {
                continue;
            }

            // Time and TTL are compared in seconds. A record with time 1000 and ttl 60 stays valid
            // while the current epoch second is below 1060, and a ttl of -1 never expires.
            long now = System.currentTimeMillis() / 1000L;
            if (r.ttl == -1 || (r.time + r.ttl > now)) {
                out.add(r);
            }
        }

        if (out.isEmpty()) return null;
        return out.toArray(new DnsRecord[0]);
    }

    private synchronized void clearCache() {
        cache.clear();
    }
}
