package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.lzy.okgo.OkGo;

/**
 * Asks the resolver for the API base URL; the reply is the base URL as plain text.
 */
public class DomainFetcher {

    public static final Config config = new Config();

    /**
     * resolverUrl reads the system property once, when config is built; setting the property later
     * has no effect. config is static, so every fetcher shares one baseUrl and resolverUrl.
     */
    public static class Config {
        /**
         * Set from the resolver's reply.
         */
        public String baseUrl;
        /**
         * The system property "resolver.url" points the app at another resolver.
         */
        public String resolverUrl = System.getProperty("resolver.url", "http://api.example/domain.txt");
    }

    /**
     * Hands this fetcher and the caller's callback to DomainResolveCallback, which receives the
     * resolver's reply.
     */
    public void fetch(ResultCallback callback) {
        OkGo.<String>get(config.resolverUrl).execute(new DomainResolveCallback(this, callback));
    }
}
