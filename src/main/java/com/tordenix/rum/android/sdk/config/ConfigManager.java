/*
 * Supplies the RUM configuration by returning a cached copy at once and refreshing it from the
 * server in the background. getConfig reads the copy saved in SharedPreferences, falling back to
 * the bundled config.json, then calls fetchConfig; ConfigRegistry answers through onResult. A
 * successful answer is saved, applied to SdkContext, session and IP state, then pushed to the
 * registered listeners and the Flutter plugin; failures schedule delayed retries on the main
 * looper. init must run before any load or fetch, because sdkContext and configRegistry are only
 * set there.
 */
package com.tordenix.rum.android.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tordenix.rum.android.sdk.export.CustomOtlpHttpSpanExporter;
import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.android.sdk.model.ConfigListener;
import com.tordenix.rum.android.sdk.model.NetworkTraceRule;
import com.tordenix.rum.android.sdk.model.NetworkTraceSettings;
import com.tordenix.rum.android.sdk.model.RumConfig;
import com.tordenix.rum.android.sdk.model.TraceHeaderRule;
import com.tordenix.rum.android.sdk.util.FileUtils;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.remote.ConfigRegistry;
import com.tordenix.rum.android.sdk.time.TimeProvider;
import com.tordenix.rum.android.sdk.session.SessionManager;
import com.tordenix.rum.android.sdk.network.IpCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfigManager implements CustomOtlpHttpSpanExporter.ConfigCallback {

    public final static String TAG = "ConfigManager";

    /**
     * Together with CODE_OK_ALT, these are the only response codes onResult accepts as success;
     * any other code, including 0, triggers a retry.
     */
    public final static int CODE_OK = 10000;

    public final static int CODE_OK_ALT = 20110;

    /**
     * Base delay, multiplied by retryCount in scheduleRetry, so later retries wait longer.
     */
    public final static long RETRY_DELAY_MS = 2000;  //2s
    public final static int MAX_RETRIES = 3;         //重试次数

    // 配置变更监听器
    public final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Counts fetch attempts in the current cycle: fetchConfig increments it, refresh resets it,
     * and scheduleRetry stops once it reaches MAX_RETRIES.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Bound to the main looper, so delayed retries and the fetchConfig calls they make run on the
     * UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ConfigRegistry configRegistry;
    public SdkContext sdkContext;

    public ConfigManager() {
    }

    //安全的单例模式
    public static synchronized ConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(SdkContext sdkContext, ConfigRegistry configRegistry) {
        this.sdkContext = sdkContext;
        this.configRegistry = configRegistry;
    }

    public void addListener(ConfigListener listener) {
        // Duplicate registrations are ignored, so a listener is called once per change however
        // often it is added.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(ConfigListener listener) {
        if (!listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    public void notifyListeners(RumConfig config) {
        // The copy-on-write list iterates over a snapshot, so listeners added or removed during a
        // callback do not affect this pass.
        for (ConfigListener listener : listeners) {
            listener.onConfigChanged(config);
        }

        notifyFlutterConfigChanged(config);
    }

    /**
     * 通知 Flutter 插件配置变更
     *
     * @param config 服务端下发的配置
     */
    public final void notifyFlutterConfigChanged(RumConfig config) {
        // 构建网络采集配置
        Map<String, Object> networkTraceConfig = buildNetworkTraceConfig(config);
        // A null map means there are no network trace settings or the URL whitelist is empty, and
        // then the Flutter side is not told anything.
        if (networkTraceConfig == null) {
            return;
        }

        // The plugin is reached by reflection, so the SDK runs without it: a missing class or
        // method is caught and only logged. invoke with a null target works only if
        // setNetworkTraceConfig is static.
        try {
            // 通过反射调用 Flutter 插件的 setNetworkTraceConfig 方法
            Class<?> flutterPluginClass = Class.forName(
                "com.tordenix.rum.flutter_plugin.AlibabaCloudRUMFlutterPlugin");
            Method method = flutterPluginClass.getDeclaredMethod(
                "setNetworkTraceConfig", Map.class);
            method.setAccessible(true);
            method.invoke(null, networkTraceConfig);
        } catch (Throwable e) {
            Logger.error("AlibabaCloudRUM",
                "<notifyFlutterConfigChanged> error. error: %s", e.getMessage());
        }
    }

    public final RumConfig loadDefaultConfig() {
        //读取config.json内容
        final String configJson = FileUtils.readFile(sdkContext.getContext(), "config.json");
        // Yields null when the file contents cannot be parsed.
        return parseConfig(configJson);
    }

    public final RumConfig loadLocalConfig() {
        // Load config from local SDK file
        final SharedPreferences preferences = sdkContext.getContext().getSharedPreferences(
            SdkContext.Holder.getInstance().getAppKey() + "_rum", Context.MODE_PRIVATE);
        if (preferences != null) {
            String configJson = preferences.getString("localConfig",
                "");
            final RumConfig rumConfig = parseConfig(configJson);
            // Nothing saved yet, or a saved value that does not parse, falls back to the bundled
            // default.
            if (rumConfig==null){
                return loadDefaultConfig();
            }
            return rumConfig;
        } else {
            return loadDefaultConfig();
        }
    }

    public final void scheduleRetry() {
        if (retryCount.get() >= MAX_RETRIES) {
            return;
        }
        // Worked example after refresh: the first fetch sets the count to 1, so the retry waits
        // 2000 ms; the second fetch sets it to 2, so the next retry waits 4000 ms; after the third
        // fetch the count is 3, and no further retry is scheduled. That makes three requests in
        // all.
        handler.postDelayed(this::fetchConfig, RETRY_DELAY_MS * retryCount.get());
    }

    /**
     * Returns the cached config synchronously; the server result is applied later, in onResult.
     * The cached session id is restored before the fetch, so a new id from the server can replace
     * it.
     */
    public RumConfig getConfig() {
        final RumConfig rumConfig = loadLocalConfig();
        // Use session id from local sdk cache file
        SessionManager.restoreSessionId(rumConfig.getSessionId());
        fetchConfig();
        return rumConfig;
    }

    // 配置刷新入口
    public void refresh() {
        // Does nothing until the SDK is initialized. Resetting the counter gives each refresh a
        // fresh budget of retries.
        if (!sdkContext.initialized) {
            return;
        }
        retryCount.set(0);
        fetchConfig();
    }

    public void fetchConfig() {
        // The count is incremented before the request, so the delay multiplier in scheduleRetry is
        // always at least 1.
        retryCount.getAndIncrement();
        configRegistry.requestConfig(this);
    }

    @Override
    public void onResult(String response, String error) {
        Logger.debug(TAG, "onHandleResponse: config : %s", response);
        // Four paths lead to a retry: a transport error, an unparseable body, a missing (0) code,
        // and a code outside the success pair.
        if (error != null) {
            scheduleRetry();
            return;
        }
        final RumConfig config = parseConfig(response);
        if (config == null) {
            scheduleRetry();
            return;
        }
        Logger.debug(TAG, "onHandleResponse: config body %s; config ip: %s", response, config.getIp());
        // The clock is calibrated from any parseable response, even one whose code is then
        // rejected.
        TimeProvider.calibrate(config.getTimestamp());
        int responseCode = config.getCode();
        if (responseCode == 0) {
            scheduleRetry();
            return;
        }
        if (CODE_OK != responseCode && CODE_OK_ALT != responseCode) {
            scheduleRetry();
            return;
        }

        // save server config to local file
        saveLocalConfig(response);
        // With the config locked, the in-memory config, session id, IP cache and listeners stay as
        // they were.
        if (sdkContext.isConfigLocked()) {
            return;
        }

        sdkContext.setConfig(config);
        sdkContext.applySettings(config.getSettings());
        String sessionId = config.getSessionId();
        // An empty session id from the server keeps the current session.
        if (!TextUtils.isEmpty(sessionId)) {
            SessionManager.updateSessionId(sessionId);
        }

        if (!TextUtils.isEmpty(config.getIp())) {
            IpCache.setIp(config.getIp());
        }

        notifyListeners(config);
    }

    public final void saveLocalConfig(String response) {
        String appKey = sdkContext.getAppKey();
        final SharedPreferences preferences = sdkContext.getContext().getSharedPreferences(
            appKey + "_rum", Context.MODE_PRIVATE);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putString("localConfig", response);
            // apply writes asynchronously, so a read made immediately afterwards may still see the
            // earlier value.
            editor.apply();
        } else {
            Logger.warn(TAG, "save local config failed");
        }
    }

    /**
     * 获取网络采集配置
     *
     * @return 网络采集配置Map，包含enableNetworkTrace和networkTraceConfig
     */
    public Map<String, Object> getNetworkTraceConfig() {
        // Built from the locally cached config only; no network request is made.
        RumConfig config = loadLocalConfig();
        return buildNetworkTraceConfig(config);
    }

    public final RumConfig parseConfig(String configJson) {
        try {
            // Any parse exception is logged and turned into null, so callers check for null
            // instead of catching.
            return JSON.parseObject(configJson, RumConfig.class);
        } catch (Exception e) {
            Logger.warn(TAG, "Parse config failed: %s", e.getMessage());
        }
        return null;
    }

    /**
     * 使用静态内部类延迟加载单例
     */
    public static class InstanceHolder {
        /**
         * Created on first access to the holder, that is, on the first getInstance call.
         */
        public static final ConfigManager INSTANCE = new ConfigManager();
    }

    /**
     * 构建网络采集配置
     * 从服务端配置构建Flutter插件可用的网络采集配置格式
     *
     * @param config 服务端配置
     * @return 构建好的网络采集配置Map，如果未配置网络采集或规则为空则返回null
     */
    public Map<String, Object> buildNetworkTraceConfig(RumConfig config) {
        // 获取网络采集配置
        NetworkTraceSettings networkTraceSettings = config.getNetworkTraceSettings();
        if (networkTraceSettings == null) {
            return null;
        }

        // 检查是否启用网络采集
        List<NetworkTraceRule> urlWhiteListRules = networkTraceSettings.getUrlWhiteList();
        if (urlWhiteListRules == null || urlWhiteListRules.isEmpty()) {
            return null;
        }

        // 构建网络采集配置
        Map<String, Object> networkTraceConfig = new HashMap<>();

        // uwl - urlWhiteList
        List<Map<String, Object>> urlWhiteListConfig = new ArrayList<>();
        for (NetworkTraceRule rule : urlWhiteListRules) {
            Map<String, Object> ruleConfigMap = new HashMap<>();

            // 只添加非空字段
            if (!TextUtils.isEmpty(rule.getRule())) {
                ruleConfigMap.put("r", rule.getRule());
            }
            if (!TextUtils.isEmpty(rule.getName())) {
                ruleConfigMap.put("n", rule.getName());
            }
            // t 字段总是添加
            ruleConfigMap.put("t", rule.getTraceType());

            // rhr - 请求头注入规则
            if (rule.getHeaderRules() != null) {
                List<Map<String, Object>> requestHeaderRules = new ArrayList<>();
                for (TraceHeaderRule traceHeaderRule : rule.getHeaderRules()) {
                    Map<String, Object> headerRuleConfig = new HashMap<>();

                    // rht - 类型
                    headerRuleConfig.put("rht", traceHeaderRule.getType());
                    // rhsr - 来源
                    headerRuleConfig.put("rhsr", traceHeaderRule.getSource());
                    // rhk - 请求头键名
                    headerRuleConfig.put("rhk", traceHeaderRule.getKey());
                    // rhv - 请求头值
                    headerRuleConfig.put("rhv", traceHeaderRule.getValue());

                    requestHeaderRules.add(headerRuleConfig);
                }
                ruleConfigMap.put("rhr", requestHeaderRules);
            }

            urlWhiteListConfig.add(ruleConfigMap);
        }
        networkTraceConfig.put("uwl", urlWhiteListConfig);

        // 构建返回结果
        Map<String, Object> result = new HashMap<>();
        result.put("enableNetworkTrace", true);
        result.put("networkTraceConfig", networkTraceConfig);

        return result;
    }
}
