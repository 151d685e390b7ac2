// Stand-in for the Amazon Mobile Associates SDK (not served by any registry): initialize keeps
// the config; getLinkService throws NotInitializedException before that, as callers expect.
package com.amazon.device.associates;

import android.content.Context;

public class AssociatesAPI {

    private static Config config;

    public static void initialize(Config config) {
        AssociatesAPI.config = config;
    }

    public static LinkService getLinkService() throws NotInitializedException {
        if (config == null) {
            throw new NotInitializedException();
        }
        return new LinkService();
    }

    public static class Config {

        final String appKey;
        final Context context;

        public Config(String appKey, Context context) {
            this.appKey = appKey;
            this.context = context.getApplicationContext();
        }
    }
}
