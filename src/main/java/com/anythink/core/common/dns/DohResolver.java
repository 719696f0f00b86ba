/*
 * Resolves host names to IPv4 addresses by sending JSON DNS-over-HTTPS queries to three fixed
 * endpoints through its own HTTP client. lookup orders the endpoints with orderEndpoints, skips
 * any that are cooling down after repeated failures, and returns the first non-empty answer from
 * parseAnswers. Each Endpoint keeps a score and a consecutive-failure count that lookup updates
 * after each attempt; EndpointMonitor is told of successes and of every third consecutive failure.
 * The HTTP client reaches the DoH hosts through CacheFirstResolver, which prefers the static IPs
 * in FALLBACK_HOSTS over the system resolver.
 */
package com.anythink.core.common.dns;

import android.os.SystemClock;
import android.text.TextUtils;

import com.anythink.core.common.config.hosts.DnsHosts;
import com.anythink.core.common.ip.util.HostAddressParser;
import com.anythink.core.common.net.http.ConnectionPool;
import com.anythink.core.common.net.http.HostResolver;
import com.anythink.core.common.net.http.HttpClient;
import com.anythink.core.common.net.http.HttpRequest;
import com.anythink.core.common.net.http.HttpResponse2;
import com.anythink.core.common.net.http.HttpUrl;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okio.OooO00o_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lightweight DNS-over-HTTPS resolver using the JSON API
 * (query parameters name and type=A, Accept: application/dns-json).
 *
 * <p>Endpoints are tracked through a decaying score. Usually they are tried best score
 * first; on 5% of lookups they are tried in random order instead. Returns null when
 * every endpoint fails.</p>
 */
public final class DohResolver {

    private static final String TAG = "DnsDohResolver";

    private static final int MAX_RETRIES = 3;
    private static final long COOLDOWN_MS = 5L * 60 * 1000;

    private static final long CONNECT_TIMEOUT_S = 2L;
    private static final long READ_TIMEOUT_S = 3L;
    private static final long WRITE_TIMEOUT_S = 2L;
    private static final long CALL_TIMEOUT_S = 4L;

    private static final int SHUFFLE_PERCENT = 5;

    private static final String PRIMARY_DOH_URL =
            "https://" + DnsHosts.PRIMARY_DOH_HOST + "/dns-query";
    private static final String SECONDARY_DOH_URL =
            "https://" + DnsHosts.SECONDARY_DOH_HOST + "/resolve";
    private static final String TERTIARY_DOH_URL =
            "https://" + DnsHosts.TERTIARY_DOH_HOST + "/resolve";

    private final HttpClient httpClient;
    private final Endpoint[] endpoints;
    private final EndpointMonitor healthMonitor;

    private final Random random = new Random();

    private DohResolver() {
        this.httpClient = new HttpClient.ClientBuilder()
                .connectTimeout(CONNECT_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_S, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_S, TimeUnit.SECONDS)
                .callTimeout(TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(2, TimeUnit.MINUTES))
                .hostResolver(new CacheFirstResolver())
                .build();

        // Array order breaks ties: when scores are equal, orderEndpoints leaves the primary
        // endpoint first.
        this.endpoints = new Endpoint[]{
                new Endpoint(PRIMARY_DOH_URL),
                new Endpoint(SECONDARY_DOH_URL),
                new Endpoint(TERTIARY_DOH_URL)
        };

        this.healthMonitor = new EndpointMonitor();
        // EndpointMonitor.init receives the same array that lookup later passes to onSuccess and
        // onFailures.
        EndpointMonitor.init(this.endpoints);
    }

    private static final class SingletonHolder {
        static final DohResolver sInstance = new DohResolver();
    }

    public static DohResolver getInstance() {
        return SingletonHolder.sInstance;
    }

    public List<InetAddress> lookup(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            return null;
        }

        // Availability is checked against this one timestamp taken before the loop, while failures
        // record a fresh time.
        long nowMs = SystemClock.elapsedRealtime();

        // Best score first, or a random order on 5% of lookups
        Endpoint[] ordered = orderEndpoints();
        for (Endpoint endpoint : ordered) {
            if (!endpoint.isAvailable(nowMs)) {
                continue;
            }
            try {
                // A null or empty answer neither raises nor lowers the score, and the loop simply
                // moves on to the next endpoint. Only thrown errors count as failures, including a
                // non-2xx HTTP status and malformed JSON.
                List<InetAddress> ips = queryDoh(endpoint.url, hostname);
                if (ips != null && !ips.isEmpty()) {
                    // A success resets the failure count, so an endpoint that was cooling down
                    // becomes available again at once.
                    endpoint.markSuccess();
                    healthMonitor.onSuccess(endpoints);
                    return ips;
                }
            } catch (Throwable t) {
                int consecutiveFailures = endpoint.markFailure(SystemClock.elapsedRealtime());
                // Notify the monitor on every third consecutive failure (3, 6, 9, ...)
                if (consecutiveFailures > 0 && (consecutiveFailures % MAX_RETRIES) == 0) {
                    healthMonitor.onFailures(endpoints);
                }
            }
        }

        // This is also reached when every endpoint is cooling down, in which case no request is
        // sent at all.
        return null;
    }

    private Endpoint[] orderEndpoints() {
        // Reordering works on a clone, so the shared endpoints array handed to the monitor keeps
        // its order.
        Endpoint[] result = endpoints.clone();
        if (random.nextInt(100) < SHUFFLE_PERCENT) {
            // 5%: fully shuffle
            for (int i = result.length - 1; i > 0; i--) {
                // Fisher–Yates shuffle: each position i swaps with a random index from 0 to i,
                // which gives a uniform shuffle.
                int j = random.nextInt(i + 1);
                Endpoint temp = result[i];
                result[i] = result[j];
                result[j] = temp;
            }
        } else {
            // 95%: sort by score descending
            double[] scores = new double[result.length];
            for (int i = 0; i < result.length; i++) {
                scores[i] = result[i].getScore();
            }
            for (int i = 0; i < result.length - 1; i++) {
                int maxIdx = i;
                for (int j = i + 1; j < result.length; j++) {
                    // The strict comparison keeps the earlier endpoint in front on ties. With all
                    // three endpoints at the initial 0.5, no swap happens.
                    if (scores[j] > scores[maxIdx]) {
                        maxIdx = j;
                    }
                }
                if (maxIdx != i) {
                    Endpoint temp = result[i]; result[i] = result[maxIdx]; result[maxIdx] = temp;
                    double ts = scores[i]; scores[i] = scores[maxIdx]; scores[maxIdx] = ts;
                }
            }
        }
        return result;
    }

    private List<InetAddress> queryDoh(String endpointUrl, String hostname) throws IOException, JSONException {
        HttpUrl parsedUrl = HttpUrl.parse(endpointUrl);
        if (parsedUrl == null) {
            OooO00o_2.OooO00o("invalid endpoint url: " + endpointUrl);
            return null;
        }
        // Only type A is requested, so this resolver never returns IPv6 addresses.
        HttpUrl dohUrl = parsedUrl.newBuilder()
                .addQueryParameter("name", hostname)
                .addQueryParameter("type", "A")
                .build();

        HttpRequest request = new HttpRequest.RequestBuilder()
                .url(dohUrl)
                .header("Accept", "application/dns-json")
                .get()
                .build();

        HttpResponse2 response = null;
        try {
            response = httpClient.newCall(request).execute();
            // A non-2xx status is thrown rather than returned, so lookup records it as an endpoint
            // failure.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            String body = response.body() != null ? response.body().string() : null;
            // An empty body returns null, which lookup treats as no answer rather than as a
            // failure.
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            return parseAnswers(body, hostname);
        } finally {
            // The response is closed in finally whether parsing succeeds or throws. Errors from
            // close are swallowed so they cannot replace the result or the original exception.
            if (response != null) {
                try {
                    response.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private static List<InetAddress> parseAnswers(String body, String hostname) throws JSONException {
        JSONObject json = new JSONObject(body);
        // A missing Status reads as -1, so only an explicit 0 (DNS NOERROR) proceeds. Any other
        // status yields an empty list, which lookup treats as no answer.
        if (json.optInt("Status", -1) != 0) {
            return Collections.emptyList();
        }
        JSONArray answers = json.optJSONArray("Answer");
        if (answers == null || answers.length() == 0) {
            return Collections.emptyList();
        }
        List<String> ips = new ArrayList<>(answers.length());
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.optJSONObject(i);
            // type 1 is an A record
            if (answer != null && answer.optInt("type", -1) == 1) {
                // CNAME and other answer types are skipped; only the data of A answers reaches the
                // parser.
                String data = answer.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    ips.add(data);
                }
            }
        }
        return HostAddressParser.parseAddresses(hostname, ips);
    }

    /**
     * Static IPs of the DoH endpoint hosts, keyed by host.
     */
    public static Map<String, List<String>> getFallbackMap() {
        // Returns the same unmodifiable map on every call.
        return FALLBACK_HOSTS;
    }

    // ----- fallback static data -----
    private static final String PRIMARY_DOH_ENDPOINT_DOMAIN = DnsHosts.PRIMARY_DOH_HOST;
    private static final String SECONDARY_DOH_ENDPOINT_DOMAIN = DnsHosts.SECONDARY_DOH_HOST;
    private static final String TERTIARY_DOH_ENDPOINT_DOMAIN = DnsHosts.TERTIARY_DOH_HOST;

    private static final Map<String, List<String>> FALLBACK_HOSTS;
    static {
        Map<String, List<String>> map = new HashMap<>();
        map.put(PRIMARY_DOH_ENDPOINT_DOMAIN,
                Arrays.asList(DnsHosts.PRIMARY_FALLBACK_IP_1, DnsHosts.PRIMARY_FALLBACK_IP_2));
        map.put(SECONDARY_DOH_ENDPOINT_DOMAIN,
                Arrays.asList(DnsHosts.SECONDARY_FALLBACK_IP_1, DnsHosts.SECONDARY_FALLBACK_IP_2));
        map.put(TERTIARY_DOH_ENDPOINT_DOMAIN,
                Arrays.asList(DnsHosts.TERTIARY_FALLBACK_IP_1, DnsHosts.TERTIARY_FALLBACK_IP_2));
        // Wrapped as unmodifiable so callers of getFallbackMap cannot change the static table.
        FALLBACK_HOSTS = Collections.unmodifiableMap(map);
    }

    /**
     * Host resolver of the DoH HttpClient: uses the static fallback IPs of a host
     * when known, otherwise the system resolver.
     */
    public static final class CacheFirstResolver implements HostResolver {
        private CacheFirstResolver() {
        }

        @Override
        public final List<InetAddress> resolve(String hostname) {
            // The static addresses are used when at least one of them parses. An empty parse
            // result falls through to the system resolver, as do hosts not in the map.
            List<String> fallbackIps = getFallbackMap().get(hostname);
            if (fallbackIps != null && !fallbackIps.isEmpty()) {
                List<InetAddress> addrs = HostAddressParser.parseAddresses(hostname, fallbackIps);
                if (!addrs.isEmpty()) {
                    return addrs;
                }
            }
            return HostResolver.SYSTEM.resolve(hostname);
        }
    }

    // ----- Endpoint health -----
    public static final class Endpoint {
        private static final double INITIAL_SCORE = 0.5;
        private static final double SUCCESS_WEIGHT = 0.2;   // alpha

        final String url;
        private double score = INITIAL_SCORE;
        private int failureCount;
        private long lastFailureTime;

        public Endpoint(String url) {
            this.url = url;
        }

        public final synchronized void markSuccess() {
            // Exponential moving average toward 1. Starting at 0.5, one success gives 0.5 * 0.8 +
            // 0.2 = 0.6, and a second gives 0.68.
            score = score * (1 - SUCCESS_WEIGHT) + 1.0 * SUCCESS_WEIGHT;  // alpha=0.2
            failureCount = 0;
            lastFailureTime = 0;
        }

        public final synchronized int markFailure(long nowMs) {
            // Starting at 0.5, one failure gives 0.4. Both updates are weighted averages of the
            // old score with 0 or 1, so the score stays between 0 and 1.
            score = score * (1 - SUCCESS_WEIGHT);  // decay toward 0
            failureCount++;
            lastFailureTime = nowMs;
            return failureCount;
        }

        public final boolean isAvailable(long nowMs) {
            synchronized (this) {
                // After three consecutive failures the endpoint rests for five minutes: a third
                // failure at 10,000 ms keeps it skipped until 310,000 ms. A failed retry after the
                // cooldown raises the count and restarts the wait, while a success resets it.
                if (failureCount < MAX_RETRIES) {
                    return true;
                }
                return (nowMs - lastFailureTime) >= COOLDOWN_MS;
            }
        }

        public final synchronized double getScore() { return score; }
        public final synchronized void setScore(double score) {
            // Out-of-range values are ignored, which keeps the score within the 0 to 1 range that
            // the updates preserve.
            if (score >= 0.0 && score <= 1.0) this.score = score;
        }
    }
}
