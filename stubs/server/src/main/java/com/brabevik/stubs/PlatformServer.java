// Stand-in for the school platform's HTTP server (it can't be had): answers each call from a data folder.
package com.brabevik.stubs;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Answers every call on any host with the JSON file whose path under the data folder matches the
 * call's path (a folder or file named like {@code {id}} matches any one segment; literal names first;
 * a file named as the last segment itself, e.g. an image, is answered as it is;
 * {@code name@key=value.json} answers only calls with that query parameter), and 404 where none
 * does; an upload (PUT, the app's object storage) is taken with 200. Plain http comes in as a proxy;
 * https as a proxy tunnel (CONNECT) to a certificate for {@code *.example} and the object storage's
 * {@code *.aliyuncs.com}. {@link #start()} points this JVM at it through its proxy and trust
 * settings. Every call is recorded: method, URL, token header and body.
 */
public final class PlatformServer implements Closeable {

    /** One call the app made. */
    public static final class Call {
        public final String method;
        public final String url;
        public final String token;
        public final String body;

        Call(String method, String url, String token, String body) {
            this.method = method;
            this.url = url;
            this.token = token;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + url + (token == null ? "" : " token=" + token) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static HeldCertificate heldCertificate;
    private static File trustFile;

    private final File[] data;
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    /** Answers from the first of the data folders that has a file for the call. */
    public PlatformServer(File... data) {
        this.data = data;
    }

    public List<Call> calls() {
        return calls;
    }

    public void start() throws IOException, GeneralSecurityException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        HeldCertificate certificate = certificate();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build();
        http.setDispatcher(new Answers("http"));
        https.setDispatcher(new Answers("https") {
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        https.useHttps(serverCertificates.sslSocketFactory(), true);
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        http.start();
        https.start();

        System.setProperty("http.proxyHost", http.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", https.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "platform");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // The object-storage client checks host names with the default verifier, which on this JVM
        // refuses every host; a device's checks the certificate, as this one does.
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    }

    /**
     * One certificate (and trust store) for the whole JVM: the TLS context that trusts it is made
     * once, at the first https call, and kept by the app's shared client for later servers too.
     */
    private static synchronized HeldCertificate certificate() throws IOException, GeneralSecurityException {
        if (heldCertificate == null) {
            HeldCertificate certificate = new HeldCertificate.Builder()
                    .addSubjectAlternativeName("*.example")
                    .addSubjectAlternativeName("localhost")
                    .addSubjectAlternativeName("*.aliyuncs.com")
                    .build();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("platform", certificate.certificate());
            trustFile = File.createTempFile("platform-trust", ".p12");
            trustFile.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trustFile)) {
                trust.store(out, "platform".toCharArray());
            }
            heldCertificate = certificate;
        }
        return heldCertificate;
    }

    @Override
    public void close() throws IOException {
        for (String key : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
        http.shutdown();
        https.shutdown();
    }

    private class Answers extends Dispatcher {
        private final String scheme;

        Answers(String scheme) {
            this.scheme = scheme;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            String target = request.getRequestLine().split(" ")[1];
            HttpUrl url = target.startsWith("/")
                    ? HttpUrl.parse(scheme + "://" + request.getHeader("Host") + target)
                    : HttpUrl.parse(target);
            calls.add(new Call(request.getMethod(), String.valueOf(url), request.getHeader("token"),
                    request.getBody().readUtf8()));
            if ("PUT".equals(request.getMethod())) {
                return new MockResponse();
            }
            File file = null;
            for (int i = 0; url != null && file == null && i < data.length; i++) {
                file = find(data[i], url, 0);
            }
            if (file == null) {
                return new MockResponse().setResponseCode(404);
            }
            try {
                if (!file.getName().endsWith(".json")) {
                    return new MockResponse()
                            .setHeader("Content-Type", "application/octet-stream")
                            .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                }
                return new MockResponse()
                        .setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
    }

    /**
     * The file under dir for the URL's path segments from i on, a literal name before a
     * {@code {name}} wildcard; for the last segment, {@code name@key=value.json} for one of the
     * query's parameters before {@code name.json}.
     */
    private static File find(File dir, HttpUrl url, int i) {
        List<String> segments = url.pathSegments();
        boolean last = i == segments.size() - 1;
        String segment = segments.get(i);
        if (last) {
            for (String key : url.queryParameterNames()) {
                File variant = new File(dir, segment + "@" + key + "=" + url.queryParameter(key) + ".json");
                if (variant.isFile()) {
                    return variant;
                }
            }
        }
        if (last && segment.contains(".") && new File(dir, segment).isFile()) {
            return new File(dir, segment);
        }
        File literal = new File(dir, last ? segment + ".json" : segment);
        File found = last ? (literal.isFile() ? literal : null) : (literal.isDirectory() ? find(literal, url, i + 1) : null);
        if (found != null) {
            return found;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return null;
        }
        for (File child : children) {
            String name = child.getName();
            if (!name.startsWith("{")) {
                continue;
            }
            if (last ? name.endsWith("}.json") && child.isFile() : child.isDirectory()) {
                found = last ? child : find(child, url, i + 1);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
