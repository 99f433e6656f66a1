// Stand-in for the app's own server (not available): app config, version, language and heartbeat endpoints.
package standin.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * GET /api/ping, /api/arraignment/func, /api/version, /api/i18n/{status}, /api/channel/get,
 * /api/member/language/swap, POST /api/heartbeat, and the language package under
 * /api/i18n/language/{file} (also /app/i18n/{file}, the path of the app's fixed language URL).
 */
public final class ConfigHandlers {
    /** The language the packages fall back to. */
    public static final String DEFAULT_LANGUAGE = "en-US";
    /** Where the version's i18n url points (relative to the server url). */
    public static final String LANGUAGE_PATH = "/api/i18n/language/";

    private final State state;
    private final Server server;
    private final Map<String, String> resourceCache = new LinkedHashMap<>();

    public ConfigHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
    }

    public void register(Router router) {
        router.get("/api/ping", req -> Response.ok("pong"));
        router.get("/api/arraignment/func", req -> Response.ok(state.arraigned));
        router.get("/api/version", req -> Response.ok(version()));
        router.get("/api/i18n/{status}", req -> Response.raw(originLanguage(req.pathVar("status"))));
        router.get("/api/i18n/language/{file}", req -> Response.json(200, languagePackage(typeOf(req.pathVar("file")))));
        router.get("/app/i18n/{file}", req -> Response.json(200, languagePackage(typeOf(req.pathVar("file")))));
        router.get("/api/channel/get", req -> Response.ok(new LinkedHashMap<>(state.channels)));
        router.post("/api/heartbeat", req -> {
            state.heartbeats++;
            return Response.ok(true);
        });
        router.get("/api/member/language/swap", req -> {
            state.memberLanguage = req.param("language");
            Member m = state.memberForToken(req.token());
            if (m != null) {
                m.language = state.memberLanguage;
            }
            return Response.ok(true);
        });
    }

    /** The Version answer, built from the state; its domains are this server's url. */
    public ConfigModels.Version version() {
        String url = server.url();
        ConfigModels.Version v = new ConfigModels.Version();
        v.func = state.func;
        v.chatPaid = state.chatPaid;
        v.notice = state.notice;
        v.apiDomain = ConfigModels.ApiDomain.of(url);
        v.resourceDomain = ConfigModels.ApiDomain.of(url);

        ConfigModels.I18n i18n = new ConfigModels.I18n();
        i18n.version = state.languageVersion;
        i18n.url = url + LANGUAGE_PATH + DEFAULT_LANGUAGE + ".json";
        v.i18n = i18n;
        ConfigModels.I18n i18nAndroid = new ConfigModels.I18n();
        i18nAndroid.version = state.languageVersion;
        i18nAndroid.url = i18n.url;
        v.i18nAndroid = i18nAndroid;

        boolean update = state.updateVersion != null;
        v.android = appEntry(update);
        v.androidGoogle = appEntry(update);
        v.ios = appEntry(false);
        v.iosAppStore = appEntry(false);
        v.isUpdate = update ? 1 : 0;
        v.isForce = update ? (state.updateForce ? 2 : 1) : 0;
        v.targetVersion = update ? state.updateVersion : state.appVersion;
        v.url = update ? state.updateUrl : null;
        v.androidChannelMap = new LinkedHashMap<>(state.channels);

        ConfigModels.CustomerCenter cc = new ConfigModels.CustomerCenter();
        cc.customerName = "Customer service";
        cc.customerIcon = "";
        cc.customerNo = "999999999";
        v.customerCenter = cc;
        return v;
    }

    private ConfigModels.AppVersionEntry appEntry(boolean update) {
        ConfigModels.AppVersionEntry e = new ConfigModels.AppVersionEntry();
        e.version = update ? state.updateVersion : state.appVersion;
        e.isForce = update && state.updateForce;
        e.forceVersion = update && state.updateForce ? state.updateVersion : state.appVersion;
        e.forceLoginVersion = state.appVersion;
        e.url = update ? state.updateUrl : "";
        return e;
    }

    /** OriginLanguageResult for "cn", "hk", "en" (all share the state's tags). */
    public ConfigModels.OriginLanguage originLanguage(String status) {
        ConfigModels.OriginLanguage o = new ConfigModels.OriginLanguage();
        o.club.commentTag.putAll(state.commentTags);
        return o;
    }

    /** The language package JSON for a type such as "en-US"; types without their own file get en-US. */
    public String languagePackage(String type) {
        String set = state.languagePackages.get(type);
        if (set != null) {
            return set;
        }
        String own = resource("/language/" + type + ".json");
        return own != null ? own : resource("/language/" + DEFAULT_LANGUAGE + ".json");
    }

    /** Language type named by a file such as "en-US.json", "zh-HK" or "overseas-language-cn.json". */
    static String typeOf(String file) {
        String f = file == null ? "" : file.toLowerCase(Locale.ROOT);
        if (f.endsWith(".json")) {
            f = f.substring(0, f.length() - 5);
        }
        if (f.contains("zh-hk") || f.endsWith("hk") || f.endsWith("tw")) {
            return "zh-HK";
        }
        if (f.contains("zh-cn") || f.endsWith("cn")) {
            return "zh-CN";
        }
        if (f.contains("vi-vn") || f.endsWith("vi") || f.endsWith("vn")) {
            return "vi-VN";
        }
        return DEFAULT_LANGUAGE;
    }

    private String resource(String name) {
        synchronized (resourceCache) {
            if (resourceCache.containsKey(name)) {
                return resourceCache.get(name);
            }
            String text = null;
            try (InputStream in = ConfigHandlers.class.getResourceAsStream(name)) {
                if (in != null) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            resourceCache.put(name, text);
            return text;
        }
    }
}
