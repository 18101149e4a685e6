// Stand-in for Firebase's FirebaseOptions and its Builder; fromResource reads the google-services string resources.
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

public final class FirebaseOptions {
    private final String databaseUrl;

    private FirebaseOptions(String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    public static FirebaseOptions fromResource(Context context) {
        Resources res = context.getResources();
        if (res.getIdentifier("google_app_id", "string", context.getPackageName()) == 0) return null;
        int url = res.getIdentifier("firebase_database_url", "string", context.getPackageName());
        return new FirebaseOptions(url == 0 ? null : res.getString(url));
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }

    public static final class Builder {
        private String databaseUrl;

        public Builder setApiKey(String apiKey) {
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            return this;
        }

        public Builder setProjectId(String projectId) {
            return this;
        }

        public Builder setDatabaseUrl(String databaseUrl) {
            this.databaseUrl = databaseUrl;
            return this;
        }

        public FirebaseOptions build() {
            // Only the database URL is kept and nothing is required, whereas Firebase's build
            // keeps every field and throws without an application ID.
            return new FirebaseOptions(databaseUrl);
        }
    }
}
